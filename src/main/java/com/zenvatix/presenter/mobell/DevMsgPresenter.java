/*
 * Drives a device message list: it loads a page of messages, marks one or all with a flag, deletes
 * one or several, and fetches a download URL. Each request follows one pattern: a header map from
 * RequestParameter, the call's own keys, getParamsSP, headerSigna, then a DataManager call.
 * Several success paths reload page 1 through getDevMsg with currentDate and mCloudId, which only
 * getDevMsg sets, so a load must come first for the reload to repeat the same query. Click and
 * visibility calls pass straight to the view.
 */
package com.zenvatix.presenter.mobell;

import android.widget.ImageView;
import android.widget.TextView;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevMsgContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.help.SignalUrlInter;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CircularProgress;
import com.zenvatix.widget.CommonSubscriber;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

public class DevMsgPresenter extends RxPresenter<DevMsgContract.View> implements DevMsgContract
        .Presenter {

    /**
     * Messages grouped by section: the outer index is the section and the inner index the row, as
     * read by updateMsg's per-item overload. It is the list passed to the constructor, so in-place
     * edits are visible to the caller that supplied it.
     */
    public List<List<DevMsgInfo>> mMsgItemDatas;
    private List<String> mTitleDate;
    private List<DevMsgInfo> mMsgData;
    private RequestParameter mRequestParameter;
    private DataManager mDataManager;
    /**
     * Date and cloud id of the last getDevMsg call; both stay null until it runs and are replayed
     * on reloads.
     */
    private String currentDate;
    private String mCloudId;
    /**
     * Message id recorded by updateMsg and delMsg and cleared by delMsgs; the delete callbacks
     * choose between delSuccess and a full reload by whether it is null when the response arrives.
     */
    private String mDel_Update_MsgId;
    private CircularProgress progress;

    private int[] mDatesTitle;

    /**
     * Stores the three lists as given, without copying, and caches the RequestParameter and
     * DataManager singletons used by every request below.
     */
    public DevMsgPresenter(List<String> mTitleDate, List<DevMsgInfo> mMsgData, List<List<DevMsgInfo>> mMsgItemDatas) {
        this.mTitleDate = mTitleDate;
        this.mMsgData = mMsgData;
        this.mMsgItemDatas = mMsgItemDatas;
        mRequestParameter = RequestParameter.getInstance();
        mDataManager = DataManager.getInstance();

    }

    @Override
    public void getDevMsg(String date, String cloudId, int page) {
        this.currentDate = date;
        this.mCloudId = cloudId;
        Map<String, String> headerMap = this.mRequestParameter.getHeader(ZimaUtils.getContext());
        headerMap.put("date", date);
        headerMap.put("cloudId", cloudId);
        headerMap.put("page", String.valueOf(page));
        this.mRequestParameter.getParamsSP(ZimaUtils.getContext(), headerMap);
        this.mRequestParameter.headerSigna(headerMap);
        addSubscribe(mDataManager.getDeviceMessage(headerMap)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView, true) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.contractDate(responseData.getMessageList());
                    }
                }));
    }

    /**
     * Sets one message's flag on the server; on success the whole first page is fetched again
     * instead of patching a single row. It also overwrites mDel_Update_MsgId, which a pending
     * delMsg response would then read.
     */
    @Override
    public void updateMsg(String msgId, int flag) {
        this.mDel_Update_MsgId = msgId;
        Map<String, String> headerMap = this.mRequestParameter.getHeader(ZimaUtils.getContext());
        headerMap.put("msgId", msgId);
        headerMap.put("flag", String.valueOf(flag));
        this.mRequestParameter.getParamsSP(ZimaUtils.getContext(), headerMap);
        headerMap = this.mRequestParameter.headerSigna(headerMap);
        addSubscribe(mDataManager.updateMessage(headerMap)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            getDevMsg(currentDate, mCloudId, 1);
                        }
                    }

                }));
    }

    /**
     * Per-item variant: instead of reloading, a successful response sets isRead to "true" on
     * mMsgItemDatas[selection][position] and asks the view to refresh. The parameters are final
     * because the anonymous subscriber reads them after this call returns.
     */
    @Override
    public void updateMsg(String msgId, final int flag, final int selection, final int position) {
        Map<String, String> headerMap = this.mRequestParameter.getHeader(ZimaUtils.getContext());
        headerMap.put("msgId", msgId);
        headerMap.put("flag", String.valueOf(flag));
        this.mRequestParameter.getParamsSP(ZimaUtils.getContext(), headerMap);
        headerMap = this.mRequestParameter.headerSigna(headerMap);
        addSubscribe(mDataManager.updateMessage(headerMap)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The indices are used as they were at call time, so they must still
                            // be in range for the grouped list when the response arrives.
                            mMsgItemDatas.get(selection).get(position).setIsRead("true");
                            mView.refreshList("success");
                        }
                    }

                }));
    }

    /**
     * Deletes one message. A non-success result shows the E2012 string; success with a stored id
     * lets the view drop that row through delSuccess.
     */
    @Override
    public void delMsg(String msgId) {
        ZimaLog.e("DevMsgAc : del : dp");
        this.mDel_Update_MsgId = msgId;
        Map<String, String> headerMap = this.mRequestParameter.getHeader(ZimaUtils.getContext());
        headerMap.put("msgId", msgId);
        this.mRequestParameter.getParamsSP(ZimaUtils.getContext(), headerMap);
        headerMap = this.mRequestParameter.headerSigna(headerMap);
        addSubscribe(mDataManager.removeMessage(headerMap)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Posted before the result check, so every delete response reaching onNext
                        // notifies "bellmsg" listeners.
                        EventBus.getDefault().post(new MessageBean("bellmsg", ""));
                        if (aBoolean) {
                            if (mDel_Update_MsgId != null) {
                                mView.delSuccess(mDel_Update_MsgId);
                            } else {
                                getDevMsg(currentDate, mCloudId, 1);
                            }
                        } else {
                            ToastUtils.show(R.string.E2012);
                        }

                    }
                }));
    }


    @Override
    public void getSignaUrl(String staySigna, final String msgId, final SignalUrlInter inter) {
        Map<String, String> headerMap = this.mRequestParameter.getHeader(ZimaUtils.getContext());
        headerMap.put("baseUrl", staySigna);
        this.mRequestParameter.getParamsSP(ZimaUtils.getContext(), headerMap);
        headerMap = this.mRequestParameter.headerSigna(headerMap);
        addSubscribe(mDataManager.privateDownloadUrl(headerMap)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        inter.signaUrlResult(msgId, responseData);
                    }
                }));
    }

    /**
     * Forwards the item click unchanged to the view; no request is made.
     */
    @Override
    public void judgeOitemClick(int section, int position, DevMsgInfo msgInfo, ImageView
            itemSelect, String downloadUrl) {
        mView.judgeOitemClick(section, position, msgInfo, itemSelect,downloadUrl);
    }

    @Override
    public void judgeIsShow(ImageView itemSelect, DevMsgInfo msgInfo) {
        mView.judgeIsShow(itemSelect, msgInfo);
    }

    @Override
    public void handerDataClick(TextView hearDateView) {
        mView.handerDataClick(hearDateView);
    }

    /**
     * Sets the flag on all messages for a user and device, with couldId sent under the key
     * cloudId. Success reloads page 1 of the last query; failure shows a fixed toast text.
     */
    @Override
    public void updateMsgs(String userId, String couldId, int flag) {
        Map<String, String> headerMap = this.mRequestParameter.getHeader(ZimaUtils.getContext());
        headerMap.put("userId", userId);
        headerMap.put("cloudId", couldId);
        headerMap.put("flag", String.valueOf(flag));
        this.mRequestParameter.getParamsSP(ZimaUtils.getContext(), headerMap);
        headerMap = this.mRequestParameter.headerSigna(headerMap);
        addSubscribe(mDataManager.updateAllMessage(headerMap)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            getDevMsg(currentDate, mCloudId, 1);
                        } else {
                            ToastUtils.show("更新失败");
                        }
                    }

                }));
    }

    @Override
    public void delMsgs(String msgId, String signaMsgId) {
        this.mDel_Update_MsgId = null;
        Map<String, String> headerMap = this.mRequestParameter.getHeader(ZimaUtils.getContext());
        headerMap.put("msgId", msgId);
        this.mRequestParameter.getParamsSP(ZimaUtils.getContext(), headerMap);
        this.mRequestParameter.headerSigna(headerMap, signaMsgId);
        addSubscribe(mDataManager.removeMessage(headerMap)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            if (mDel_Update_MsgId != null) {
                                mView.delSuccess(mDel_Update_MsgId);
                            } else {
                                getDevMsg(currentDate, mCloudId, 1);
                            }
                        }
                    }
                }));
    }
}
