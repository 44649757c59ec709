/*
 * Submits a password change. The caller's map goes through getParamsSP and then headerSigna, and
 * is sent with doModify. The reply is reduced to whether its result code equals
 * REQUEST_SUCCESS_CODE. True calls updateSuccess on the view, and false shows the updateFial
 * toast.
 */
package com.zenvatix.presenter.mine;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.UpdatePwdContract;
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

public class UpdatePwdPresenter extends RxPresenter<UpdatePwdContract.View> implements UpdatePwdContract.Presenter {


    @Override
    public void updatePwd(Map<String, String> header) {
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        addSubscribe(DataManager.getInstance().doModify(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // equals is called on the server's code, so a reply with a null code
                        // throws inside map instead of producing false. Any other code counts as
                        // failure.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                }).subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.updateSuccess();
                        } else {
                            // The view is not called on failure; only a toast is shown.
                            ToastUtils.show(ZimaUtils.getContext().getString(R.string.updateFial));
                        }
                    }
                })
        );
    }
}
