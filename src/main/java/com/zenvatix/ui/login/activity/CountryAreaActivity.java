/*
 * Shows a searchable, letter-indexed list of countries with their dialling codes and saves the
 * tapped entry to preferences before closing. The presenter is created in initInject and asked for
 * the country data in initEventAndData. It then calls back setAdapter with a ready adapter and the
 * language tag, and setAdapter wires the side index, the search box and item taps to that adapter.
 * Typing hands the text back to the presenter for filtering, so the list data lives with the
 * presenter and adapter, not in this class.
 */
package com.zenvatix.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.login.CountryAreaContract;
import com.zenvatix.model.bean.CountryAndCount;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.login.CountryAreaPresenter;
import com.zenvatix.ui.login.adapter.CountyAndCountAdapter;
import com.zenvatix.widget.contact.SideBar;
import com.zenvatix.widget.percent.PercentLinearLayout;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * @description 国家、区号
 */


public class CountryAreaActivity extends BaseActivity<CountryAreaContract.Presenter> implements CountryAreaContract.View {


    @BindView(R.id.searchContact)
    EditText searchContact;
    @BindView(R.id.contact_list)
    ListView contactList;
    @BindView(R.id.fast_scroller)
    SideBar fastScroller;

    /**
     * Not view-bound: it is fetched in initInject, so it is already set when an item tap stores a
     * selection.
     */
    PreferencesHelper mPreferencesHelper;
    @BindView(R.id.activity_country_area)
    PercentLinearLayout activityCountryArea;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected int getLayout() {
        return R.layout.activity_country_area;
    }

    @Override
    protected void initInject() {
        // initEventAndData calls mPresenter straight away, so it relies on this assignment having
        // happened first.
        mPresenter = new CountryAreaPresenter();
        mPreferencesHelper = PreferencesHelper.getInstance();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(getString(R.string.choose_country_area));
        // The list is filled only once the presenter calls back setAdapter. Until then the list,
        // the side index and the search box have no listeners.
        mPresenter.getCountryDate();

    }

    /**
     * language decides which country name a tap writes. Only the exact tags "zh" and "zh-CN"
     * take the Chinese branch, so "zh-TW" goes the other way.
     */
    @Override
    public void setAdapter(final CountyAndCountAdapter adapter, final String language) {
        contactList.setAdapter(adapter);

        // 右侧索引的监听事件
        fastScroller.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                // The section key is the first character of the touched letter, so touching "B"
                // asks the adapter for the position of section 'B'. A result of -1 leaves the list
                // where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    contactList.setSelection(position);
                }
            }
        });

        // 联系人搜索栏文字变化监听事件
        searchContact.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当搜索栏的文字改变时，过滤数据集
                try {
                    // Every change, deletions included, filters again through the presenter. An
                    // emptied box is passed on as an empty string.
                    mPresenter.filerData(s.toString());
                } catch (BadHanyuPinyinOutputFormatCombination
                        badHanyuPinyinOutputFormatCombination) {
                    // The pinyin format exception is only printed; it is neither shown to the user
                    // nor rethrown.
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            }

            // Left empty: TextWatcher requires all three callbacks, but filtering needs only
            // onTextChanged.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 设置联系人listView的Item点击事件
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // The "+" is added here, so a count of 86 is stored as "+86". The code is stored in
                // every language; only the stored name depends on it.
                mPreferencesHelper.setCountryCode("+" + ((CountryAndCount) adapter.getItem(position)).getCount());
                if (language.equals("zh") || language.equals("zh-CN")) {
                    // Only one of the two names is written, so the other name preference keeps
                    // whatever it held before.
                    mPreferencesHelper.setCountryZh(((CountryAndCount) adapter.getItem(position)).getCountry_zh());

                } else {
                    mPreferencesHelper.setCountryEN(((CountryAndCount) adapter.getItem(position)).getCountry_en());
                }

                // Closing returns to the screen that opened this one. ForgetPwdActivity and
                // LoginAccActivity both re-read the code and name in onResume.
                finish();
            }
        });
    }


    /**
     * The back arrow closes without saving, so the previously stored code and names stay as they
     * were.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
