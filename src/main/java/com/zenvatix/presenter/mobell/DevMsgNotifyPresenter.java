/*
 * Loads and deletes warning messages for one device. getWarnMsg records the date and cloudId it
 * queried in fields, and delMsg reads those fields when a deletion succeeds without a stored
 * message id, reloading the first page of that same query. getWarnMsg therefore has to run first
 * for that reload to repeat a real query.
 */
package com.zenvatix.presenter.mobell;

import android.widget.TextView;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevMsgNotifyContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;
import rx.functions.Func1;

public class DevMsgNotifyPresenter extends RxPresenter<DevMsgNotifyContract.View> implements
        DevMsgNotifyContract.Presenter {

    /**
     * RequestParameter singleton, taken once in the constructor and used for every header build
     * and signature here.
     */
    private RequestParameter mRequestParameter;
    /**
     * Date of the last getWarnMsg call, reused by the reload after a delete.
     */
    private String currentDate;
    /**
     * Cloud id of the last getWarnMsg call, reused together with currentDate.
     */
    private String mCloudId;

    /**
     * Id given to the most recent delMsg call; it is read when the response arrives, so
     * overlapping deletes see the id of the latest call.
     */
    private String mDel_Update_MsgId;

    public DevMsgNotifyPresenter(){
        mRequestParameter = RequestParameter.getInstance();
    }

    @Override
    public void getWarnMsg(String userId, String cloudId, int page, String date) {
        this.currentDate = date;
        this.mCloudId = cloudId;
        Map<String, String> headerMap = this.mRequestParameter.getHeader(ZimaUtils.getContext());
        headerMap.put("date",date);
        headerMap.put("userId",userId);
        headerMap.put("cloudId",cloudId);
        headerMap.put("page",String.valueOf(page));
        this.mRequestParameter.getParamsSP(ZimaUtils.getContext(), headerMap);
        this.mRequestParameter.headerSigna(headerMap);
        addSubscribe(DataManager.getInstance().getWarnMsg(headerMap)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.updateDevMsg(responseData.getMessageList());
                    }
                }));
    }

    @Override
    public void delMsg(String msgId) {
        ZimaLog.e("DevMsgAc : del : dp");
        this.mDel_Update_MsgId = msgId;
        Map<String, String> headerMap = this.mRequestParameter.getHeader(ZimaUtils.getContext());
        headerMap.put("msgId",msgId);
        this.mRequestParameter.getParamsSP(ZimaUtils.getContext(),headerMap);
        headerMap = this.mRequestParameter.headerSigna(headerMap);
        addSubscribe(DataManager.getInstance().removeMessage(headerMap)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView){
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The "bellmsg" event is posted before the result is checked, so listeners
                        // hear of every delete response that reaches onNext, failed or not.
                        EventBus.getDefault().post(new MessageBean("bellmsg", ""));
                        if (aBoolean) {
                            // A null msgId takes the else branch, which reloads page 1 for the
                            // stored user, cloud id and date instead of removing one row.
                            if (mDel_Update_MsgId != null) {
                                mView.delSuccess(mDel_Update_MsgId);
                            } else {
                                getWarnMsg(PreferencesHelper.getInstance().getUserId(), mCloudId, 1, currentDate);
                            }
                        } else {
                            ToastUtils.show(R.string.E2012);
                        }
                    }
                }));
    }

    @Override
    public void handerDataClick( TextView hearDateView) {
        mView.handerDataClick(hearDateView);
    }
}
