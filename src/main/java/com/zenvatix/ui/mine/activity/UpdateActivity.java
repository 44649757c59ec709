/*
 * Edits one text value of the account or of a device and saves it through the presenter.
 * initEventAndData reads the caller's extras to set the title, the starting text or hint, and the
 * style that picks the input type and the update call. The watcher from setListener enables the
 * save button only while the field holds text. Pressing save trims and checks the text, shows
 * progress and calls the presenter, which answers through upAccount; that method posts an EventBus
 * event for some styles, returns the saved value with setResult, and closes the screen.
 */
package com.zenvatix.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.UpdateContract;
import com.zenvatix.component.evenbus.LocationEvent;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.presenter.mine.UpdatePresenter;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class UpdateActivity extends BaseActivity<UpdateContract.Presenter> implements UpdateContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.update_edit)
    EditText updateEdit;
    @BindView(R.id.update_cancel)
    ImageView updateCancel;
    @BindView(R.id.inputhint)
    TextView inputhint;
    private Bundle bun;
    /**
     * Trimmed text last submitted from onClick; upAccount returns it as the result for the
     * nickname and device-name styles.
     */
    private String content;
    /**
     * Copied from content at submit time; it is the text carried by the nickname event and passed
     * as the third update argument.
     */
    private String mcontent;
    private String mStyle;
    /**
     * Read from the extras only for the deviceName style; when non-empty, onClick uses the update
     * overload that also takes this id.
     */
    private String mCloudId;

    @Override
    protected void initInject() {
        mPresenter = new UpdatePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // Every later lookup reads this Bundle, so the screen expects to be started with extras
        // rather than a bare Intent.
        bun = getIntent().getExtras();


        tvTitle.setText(bun.getString("title"));
        content = bun.getString("showContent");
        mStyle = bun.getString("style");
        // With starting text the cursor moves to its end so typing appends; with none, the
        // inputhint extra is shown as the hint instead.
        if (content != null && !TextUtils.isEmpty(content)) {
            updateEdit.setText(content);
            updateEdit.setSelection(updateEdit.getText().length());
        } else {
            updateEdit.setHint(bun.getString("inputhint"));
        }

        if (mStyle != null) {
            // The identity style switches the field to a visible-password text type; other styles
            // keep the layout's input type.
            if (mStyle.equals("identity")) {
                updateEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        }

        if (mStyle != null && mStyle.equals("deviceName")) {
            mCloudId = bun.getString("cloudId");
        }

        inputhint.setText(bun.getString("sethint"));
        tvOver.setVisibility(View.VISIBLE);
        tvOver.setText(getString(R.string.save));

        setListener();
    }

    // 设置监听器
    private void setListener() {
        // setFilters replaces the whole filter array, so this single filter takes the place of any
        // filters declared in the layout.
        updateEdit.setFilters(new InputFilter[]{filter});
        updateEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every edit, so the clear icon, the clickability of tvTitle and tvOver,
                // and tvOver's text color all follow whether the field is empty.
                if (s.length() > 0) {
                    updateCancel.setVisibility(View.VISIBLE);
                    tvTitle.setClickable(true);
                    tvOver.setClickable(true);
                    tvOver.setTextColor(Color.parseColor("#099bff"));

                } else {
                    updateCancel.setVisibility(View.GONE);
                    tvTitle.setClickable(false);
                    tvOver.setClickable(false);
                    tvOver.setTextColor(Color.parseColor("#adb8bf"));

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void upAccount(ResponseData responseData) {
        // Hides the progress shown by onClick before the toast, the result and finish.
        hideProgress();
        Intent intent = new Intent();
        ToastUtils.show(getString(R.string.update_success));
        // Each style picks the result value: nickname and device names return the text that was
        // sent, while realName and identity return the value from responseData.
        if(mStyle.equals("nickname")) {
            EventBus.getDefault().post(new LocationEvent(mcontent, "nickname"));
            intent.putExtra("result", content);
        }else if(mStyle.equals("realName")){
            intent.putExtra("result", responseData.getRealName());
        }else if(mStyle.equals("identity")){
            intent.putExtra("result", responseData.getIdentity());
        }else{
            // Any style other than nickname, realName or identity is treated as a device name
            // change. When reached from device adding, the renamed device need not be the home
            // list's last opened row, so the list reloads instead.
            boolean fromAddDev = "addDev".equals(getIntent().getStringExtra("from"));
            EventBus.getDefault().post(new MessageBean(fromAddDev ? "refresh" : "deviceName", content));
            if (fromAddDev) {
                // MobellApp's removeExcept is called with MainActivity before MainActivity is
                // started; the result is still set and this screen finished below.
                MobellApp.getInstance().removeExcept(MainActivity.class);
                IntentUtil.startActivity(0, this, MainActivity.class, null, null);
            }
            intent.putExtra("result", content);
        }
        // The result is set before finish so the starting activity receives the chosen value
        // together with RESULT_OK.
        setResult(RESULT_OK,intent);
        finish();

    }

    // 控件的输入监听
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Only an inserted chunk that is exactly one space is dropped, so a typed space is
            // ignored; pasted text such as "a b" does not equal " " and passes unchanged.
            if (source.equals(" ")) {
                return "";
            }
            return source;
        }
    };


    @OnClick( { R.id.iv_back, R.id.tv_over, R.id.update_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_over:
                // Trimming happens before both checks: "  Kitchen  " becomes "Kitchen", 7
                // characters, and passes, while a field of only spaces trims to "" and gets the
                // empty-content toast.
                content = updateEdit.getText().toString().trim();
                mcontent = content;
                if (content.equals("")) {
                    ToastUtils.show(R.string.updatecontentnotnull);
                } else if (content.length() > 32) {
                    ToastUtils.show(getString(R.string.lengthout));
                } else {
                    // A non-empty cloud id, set only for the deviceName style, selects the
                    // four-argument update; every other case uses the three-argument one.
                    if (mCloudId != null && !mCloudId.equals("")) {
                        showProgress();
                        mPresenter.update(mStyle, content, mcontent, mCloudId);
                    } else {
                        showProgress();
                        mPresenter.update(mStyle, content, mcontent);
                    }
                }
                break;
            case R.id.update_cancel:
                // Clearing the text fires the watcher, which hides this icon and makes the save
                // button unclickable.
                updateEdit.setText("");
                break;
        }
    }
}
