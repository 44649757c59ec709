/*
 * Declares a View that is handed a ready CountyAndCountAdapter along with a keyword string, and a
 * Presenter bound to that View.
 */
package com.zenvatix.base.contract.login;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.ui.login.adapter.CountyAndCountAdapter;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public interface CountryAreaContract {
    interface View extends BaseView{
        void setAdapter(CountyAndCountAdapter adapter, String keyWord);
    }

    interface Presenter extends BasePresenter<View>{
        void getCountryDate();

        /**
         * BadHanyuPinyinOutputFormatCombination is a checked pinyin4j exception, so every caller
         * must catch or declare it.
         */
        void filerData(String keyWords) throws BadHanyuPinyinOutputFormatCombination;
    }
}
