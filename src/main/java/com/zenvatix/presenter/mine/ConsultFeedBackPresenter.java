/*
 * Sends a user's feedback text with their phone to the server and reports whether it was accepted.
 * commitFeedback builds a header from getHeader, adds phone and description, and runs it through
 * getParamsSP and headerSignas. It then posts the header with feedback and maps the reply to a
 * flag by comparing its result code with REQUEST_SUCCESS_CODE.
 */
package com.zenvatix.presenter.mine;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.ConsultFeedbackContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

/*-------------------------------------------------------
 ─  ──--─  ──--─
  @TODO   意见反馈
----------------------------------------------------------*/
public class ConsultFeedBackPresenter extends RxPresenter<ConsultFeedbackContract.View> implements ConsultFeedbackContract.Presenter {
    @Override
    public void commitFeedback(String userName, String content, String old) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        // userName is sent under the key phone, and content under description.
        header.put("phone", userName);
        header.put("description", content);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        // headerSignas gets the header, the key description and the third argument old, which this
        // method uses nowhere else.
        RequestParameter.getInstance().headerSignas(header, "description", old);
        addSubscribe(DataManager.getInstance()
                .feedback(header)
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        // CommitSuccess and CommitFail cover both outcomes; no toast is raised
                        // here.
                        if (isSuccess) {
                            mView.CommitSuccess();
                        } else {
                            mView.CommitFail();
                        }
                    }
                }));
    }
}
