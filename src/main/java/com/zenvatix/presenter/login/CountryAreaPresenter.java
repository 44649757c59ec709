/*
 * Builds the country and dial-code list for the picker from a string array resource, sorts it by
 * an initial letter chosen from the current language, and hands it to the view through an adapter.
 * Later text filtering pushes subsets of that list into the same adapter. getCountryDate must run
 * before filerData, because it sets language, mList and adapter, and filerData reads them with no
 * null checks. Chinese ("zh" or "zh-CN") uses the Chinese name and its letter, and every other
 * language uses the English ones.
 */
package com.zenvatix.presenter.login;

import android.text.TextUtils;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.login.CountryAreaContract;
import com.zenvatix.model.bean.CountryAndCount;
import com.zenvatix.ui.login.adapter.CountyAndCountAdapter;
import com.zenvatix.util.ZimaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CountryAreaPresenter extends RxPresenter<CountryAreaContract.View> implements CountryAreaContract.Presenter {

    /**
     * Full parsed list, owned here; the adapter is built on it, and filerData searches and
     * re-sorts it.
     */
    private List<CountryAndCount> mList;
    private CountyAndCountAdapter adapter;
    private String language;

    @Override
    public void getCountryDate() {
        // Read once per load and reused by filerData, so a language change shows only after
        // getCountryDate runs again.
        language = ZimaUtils.getLanguage();
        try {
            // Each array entry becomes one item. A BadHanyuPinyinOutputFormatCombination from the
            // pinyin conversion lands in the catch below, and then no adapter reaches the view.
            mList = filledData(ZimaUtils.getContext().getResources().getStringArray(R.array.date));
            if (language.equals("zh") || language.equals("zh-CN")) {
                // Sorts only by the single initial letter; Collections.sort is stable, so entries
                // sharing a letter keep their resource-array order.
                Collections.sort(mList, new Comparator<CountryAndCount>() {
                    @Override
                    public int compare(CountryAndCount lhs, CountryAndCount rhs) {
                        return lhs.getLetter_zh().compareTo(rhs.getLetter_zh());
                    }
                });
            } else {
                Collections.sort(mList, new Comparator<CountryAndCount>() {
                    @Override
                    public int compare(CountryAndCount lhs, CountryAndCount rhs) {
                        return lhs.getLetter_en().compareTo(rhs.getLetter_en());
                    }
                });
            }
            adapter = new CountyAndCountAdapter(mList, ZimaUtils.getContext());
            mView.setAdapter(adapter, language);
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
    }

    @Override
    public void filerData(String filterStr) throws BadHanyuPinyinOutputFormatCombination {
        List<CountryAndCount> fSortModels = new ArrayList<CountryAndCount>();
        // A null or empty filter shows the whole list; fSortModels is then the same object as
        // mList, not a copy.
        if (TextUtils.isEmpty(filterStr)) {
            fSortModels = mList;
        } else {
            fSortModels.clear();
            for (CountryAndCount sortModel : mList) {
                String name;
                if (language.equals("zh") || language.equals("zh-CN")) {
                    name = sortModel.getCountry_zh();
                } else {
                    name = sortModel.getCountry_en();
                }
                // An item matches when its name contains the filter text anywhere, or its pinyin
                // starts with the filter as typed or upper-cased; e.g. filter "b" matches a pinyin
                // starting with "b" or with "B".
                if (name.indexOf(filterStr.toString()) != -1 || ZimaUtils.getPingYin(name).startsWith(filterStr.toString())
                        || ZimaUtils.getPingYin(name).startsWith(filterStr.toUpperCase().toString())) {
                    fSortModels.add(sortModel);
                }
            }
        }
        // Sorts mList in place; the filtered list keeps the order in which it was collected from
        // mList.
        if (language.equals("zh") || language.equals("zh-CN")) {
            Collections.sort(mList, new Comparator<CountryAndCount>() {
                @Override
                public int compare(CountryAndCount lhs, CountryAndCount rhs) {
                    return lhs.getLetter_zh().compareTo(rhs.getLetter_zh());
                }
            });
        } else {
            Collections.sort(mList, new Comparator<CountryAndCount>() {
                @Override
                public int compare(CountryAndCount lhs, CountryAndCount rhs) {
                    return lhs.getLetter_en().compareTo(rhs.getLetter_en());
                }
            });
        }
        // Passes the matches, possibly none, to the adapter created in getCountryDate.
        adapter.updateListView(fSortModels);

    }


    /**
     * Parses entries of the form English-Chinese-count split on "-": "A-B-1" gives country_en "A",
     * country_zh "B" and count "1", and each letter is the upper-cased first character of that
     * name's pinyin. An entry with fewer than three parts, or a name whose pinyin is empty, throws
     * an unchecked index exception.
     */
    private List<CountryAndCount> filledData(String[] date) throws BadHanyuPinyinOutputFormatCombination {
        List<CountryAndCount> mSortList = new ArrayList<>();

        for (int i = 0; i < date.length; i++) {
            CountryAndCount sortModel = new CountryAndCount();
            String[] dates = date[i].split("-");
            sortModel.setCountry_en(dates[0]);
            sortModel.setCountry_zh(dates[1]);
            sortModel.setCount(dates[2]);
            String pingyin_en = ZimaUtils.getPingYin(dates[0]);
            String pingyin_zh = ZimaUtils.getPingYin(dates[1]);
            String sortString_en = pingyin_en.substring(0, 1).toUpperCase();
            String sortString_zh = pingyin_zh.substring(0, 1).toUpperCase();
            sortModel.setLetter_en(sortString_en);
            sortModel.setLetter_zh(sortString_zh);
            mSortList.add(sortModel);
        }
        return mSortList;
    }


}
