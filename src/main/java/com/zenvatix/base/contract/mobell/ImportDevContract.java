/*
 * Has the same method pair as AddDevContract, getDevMsg by devId and setDevInfo with a
 * ResponseData, but as separate types, so implementing one does not satisfy the other.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.http.ResponseData;

public interface ImportDevContract {
    interface View extends BaseView {
        public abstract void setDevInfo(ResponseData data);
    }
    interface Presenter extends BasePresenter<View> {

        public abstract void getDevMsg(String devId);
    }
}
