/*
 * Declares a View and Presenter pair. The View receives a CountryInfo list and a modifyResult
 * taking a primitive boolean, unlike the boxed Boolean in CityContract and ProvinceContract. The
 * Presenter offers getCountryAndArea and upDataLocation with province and city.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.CountryInfo;

import java.util.List;

/**
 * @desc 省份城市
 */
public interface LocationContract {

    interface View extends BaseView {

        void refreshView(List<CountryInfo> countries);

        void modifyResult(boolean success);
    }

    interface Presenter extends BasePresenter<View> {
        void getCountryAndArea();
        void upDataLocation(String province, String city);
    }
}
