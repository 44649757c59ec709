/*
 * Sends an edited profile or device-name field for the current account and reports the result to
 * the view. Both update overloads start from the getHeader map and add the edited field under the
 * key given in mStyle. They then run getParamsSP and headerSignas on it, in that order, and hand
 * the result to one of two private senders. doModify passes the server's ResponseData through
 * handleMyResult to upAccount. doModifyName reduces the reply to a success flag, then either calls
 * upAccount with null or hides progress and shows the updateFial toast.
 */
package com.zenvatix.presenter.mine;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.UpdateContract;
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

public class UpdatePresenter extends RxPresenter<UpdateContract.View> implements UpdateContract.Presenter {

    @Override
    public void update(String mStyle, String content, String mContent) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put(mStyle,content);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);
        header = RequestParameter.getInstance().headerSignas(header,mStyle,mContent);
        doModify(header);
    }


    @Override
    public void update(String mStyle, String content, String mContent,String cloudId) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put(mStyle,content);
        header.put("cloudId", cloudId);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);
        header = RequestParameter.getInstance().headerSignas(header,mStyle,mContent);
        doModifyName(header);

    }

    private void doModifyName(Map<String, String> header) {
        addSubscribe(DataManager.getInstance().setDeviceName(header)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // equals is called on the server's code, so the reply must carry a
                        // non-null code; any code other than REQUEST_SUCCESS_CODE counts as
                        // failure.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView){
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On success upAccount receives null, so that view method must accept null
                        // here. Progress is hidden in this method only on the failure path.
                        if(aBoolean){
                            mView.upAccount(null);
                            return;
                        }
                        mView.hideProgress();
                        ToastUtils.show(R.string.updateFial);
                    }
                }));
    }

    private void doModify(Map<String, String> header) {
        addSubscribe(DataManager.getInstance().doModifyInfos(header)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.upAccount(responseData);
                    }
                }));
    }
}
