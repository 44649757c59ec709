/*
 * Sends the user's edited profile fields to the server and reports the outcome to the address
 * detail view. updateUserMsg takes a map from the caller and runs it through getParamsSP and then
 * headerSigna. It posts the signed result with doModifyInfo and reduces the reply to a success
 * flag by comparing its result code with REQUEST_SUCCESS_CODE. It then shows a toast and notifies
 * the view.
 */
package com.zenvatix.presenter.mine;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.AddressDetailContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

public class AddressDetailPresenter extends RxPresenter<AddressDetailContract.View> implements AddressDetailContract.Presenter {
    @Override
    public void updateUserMsg(Map<String, String> map) {
        // The caller's map goes to getParamsSP before signing, so the signed header is built from
        // the map as it stands after that call.
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), map);
        Map<String, String> header = RequestParameter.getInstance().headerSigna(map);
        addSubscribe(
                DataManager.getInstance()
                        .doModifyInfo(header)
                        .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                        .map(new Func1<MobellResponse, Boolean>() {
                            @Override
                            public Boolean call(MobellResponse mobellResponse) {
                                return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                            }
                        })
                        .subscribe(new CommonSubscriber<Boolean>(mView) {
                            @Override
                            public void onNext(Boolean status) {
                                // Only the failure branch calls hideProgress; on success the view
                                // is told through upDateSucess after the success toast.
                                if (status) {
                                    ToastUtils.show(ZimaUtils.getContext().getString(R.string.update_success));
                                    mView.upDateSucess();
                                } else {
                                    mView.hideProgress();
                                    ToastUtils.show(ZimaUtils.getContext().getString(R.string.updateFial));
                                }
                            }
                        }));

    }
}
