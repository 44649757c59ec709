/*
 * Loads the user's system messages into a list view and deletes single messages on request.
 * getSysMsg shows progress, fetches the list with DataManager's getSysMsg, and lets handleMyResult
 * turn the reply into ResponseData before choosing between the list and the empty state. delectSys
 * sends one message id to romoveMsg and, on a success code, tells the view which id to drop.
 */
package com.zenvatix.presenter.mine;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.SystemMsgContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

/*-------------------------------------------------------
 ─  ──--─  ──--─
  @TODO    系统消息
----------------------------------------------------------*/
public class SystemMsgPresenter extends RxPresenter<SystemMsgContract.View> implements SystemMsgContract.Presenter {

    @Override
    public void getSysMsg() {
        // Progress is shown before the request is built, and onNext hides it first, so both
        // branches leave it closed.
        mView.showProgress();
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        addSubscribe(DataManager.getInstance()
                .getSysMsg(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.hideProgress();
                        // A null payload and an empty list both lead to showNoMsg; for example, a
                        // list of three messages goes to refershView and a list of none to
                        // showNoMsg.
                        if (responseData != null && responseData.getSystemMessageList().size() > 0) {
                            mView.refershView(responseData.getSystemMessageList());
                        } else {
                            mView.showNoMsg();
                        }
                    }
                }));
    }

    @Override
    public void delectSys(final String id, int position) {
        // The reply names the row by its message id, as rows move when earlier deletes land.
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        // The id goes under msgId and is final so the subscriber can pass the same value to
        // upDateUIMsg when the reply arrives.
        header.put("msgId", id);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        addSubscribe(DataManager.getInstance()
                .romoveMsg(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only on success is the message id passed to the view. On failure
                        // upDateUIMsg is not called, so the row stays.
                        if (aBoolean) {
                            // The del_success toast comes before upDateUIMsg; on any other result
                            // code the E2012 toast is shown instead.
                            ToastUtils.show(R.string.del_success);
                            mView.upDateUIMsg(id);
                        } else {
                            ToastUtils.show(R.string.E2012);
                        }
                    }
                }));
    }
}
