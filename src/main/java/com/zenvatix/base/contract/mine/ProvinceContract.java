/*
 * Declares the same shape as CityContract: a View with a boxed Boolean modifyResult and a
 * Presenter taking province and city strings.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface ProvinceContract {

    interface View extends BaseView {

        void modifyResult(Boolean success);
    }

    interface Presenter extends BasePresenter<View> {
        void upDataLocation(String province, String city);
    }
}
