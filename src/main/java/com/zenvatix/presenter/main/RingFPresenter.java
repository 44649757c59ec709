/*
 * Drives the device list screen: fetching devices, per-device unread counts, shared-device
 * messages and share user lists, toggling per-device do-not-disturb, and reordering. Each network
 * call builds a header from RequestParameter, merges stored parameters with getParamsSP, signs it
 * and subscribes through addSubscribe, passing the unwrapped result to a view method. Device
 * positions are resolved against the static RingFragment.Devs, so that list must be filled before
 * updataSwap or getDevMsgUnread run. Several entry points only forward to the view.
 */
package com.zenvatix.presenter.main;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.main.RingFContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class RingFPresenter extends RxPresenter<RingFContract.View> implements RingFContract.Presenter {
    private DataManager mDataManager;
    private RequestParameter mRequestParameter;

    public RingFPresenter() {
        mDataManager = DataManager.getInstance();
        mRequestParameter = RequestParameter.getInstance();
    }

    @Override
    public void getDevices() {
        Map<String, String> header = mRequestParameter.getHeader(ZimaUtils.getContext());
        mRequestParameter.getParamsSP(ZimaUtils.getContext(), header);
        // Here the return value of headerSigna is not used; doDeviceList receives the same map
        // that was passed in.
        mRequestParameter.headerSigna(header);
        doDeviceList(header);
    }

    @Override
    public void updataSwap(int one, int two) {
        // Both indexes must be valid positions in RingFragment.Devs, or get throws
        // IndexOutOfBoundsException before anything is swapped. The positions and both cloud ids
        // are passed on together.
        String devIdone = RingFragment.Devs.get(one).getCloudId();
        String devIdtwo = RingFragment.Devs.get(two).getCloudId();
        mDataManager.updataSwap(one, two, devIdone, devIdtwo);
    }

    @Override
    public void getSortDev(List<DeviceInfo> Devs) {
        // The list is checked against the database first, and only then is the sorted order
        // requested.
        mDataManager.checkDevDB(Devs);
        mDataManager.getSortDev();
    }

    @Override
    public void getDevMsgUnread() {
        // A null list sends nothing. Otherwise one request is sent per device, and the replies may
        // arrive in any order, each going to saveDevMsgUnread on its own.
        if (RingFragment.Devs != null) {
            for (int i = 0; i < RingFragment.Devs.size(); i++) {
                // A fresh header is built on each pass so every request carries only its own
                // device's cloudId.
                Map<String, String> header = mRequestParameter.getHeader(ZimaUtils.getContext());
                header.put("cloudId", RingFragment.Devs.get(i).getCloudId());
                mRequestParameter.getParamsSP(ZimaUtils.getContext(), header);
                doDevMsgUnread(mRequestParameter.headerSigna(header));
            }
        }
    }

    @Override
    public void getShareDevMsg() {
        Map<String, String> header = mRequestParameter.getHeader(ZimaUtils.getContext());
        mRequestParameter.getParamsSP(ZimaUtils.getContext(), header);
        addSubscribe(mDataManager.shareMessage(mRequestParameter.headerSigna(header))
                .compose(RxUtil.<ResponseData>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.showShareDevMsg(responseData.getMessageList());
                    }
                })
        );
    }

    @Override
    public void setDevNoDisturbig(String cloudId, final int finalOpen, final int position) {
        Map<String, String> header = mRequestParameter.getHeader(ZimaUtils.getContext());
        header.put("cloudId", cloudId);
        // The flag is sent as its decimal string, e.g. finalOpen 1 becomes "1".
        header.put("fwdnd", String.valueOf(finalOpen));
        mRequestParameter.getParamsSP(ZimaUtils.getContext(), header);
        addSubscribe(mDataManager.setFwdnd(mRequestParameter.headerSigna(header))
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
                        // The view is updated only on success, with the row position and the new
                        // value; on failure only a log line is written and the view keeps its old
                        // state.
                        if (aBoolean) {
                            mView.setDevFwdnd(position, finalOpen);
                            ZimaLog.i("set device no disturbing success");
                        } else {
                            ZimaLog.i("set device no disturbing fail");
                        }
                    }
                }));
    }

    @Override
    public void startNotLordUserAc(DeviceInfo devInfo, int position) {
        mView.startNotLordUserAc(devInfo, position);
    }

    @Override
    public void startLordUserAc(DeviceInfo devInfo, int position) {
        mView.startLordUserAc(devInfo, position);
    }

    @Override
    public void intentShareAc(DeviceInfo devInfo) {
        // Nothing is opened directly; the share user list is fetched first and the view gets it
        // together with the device.
        getShareUsers(devInfo);
    }

    @Override
    public void startActivity(DeviceInfo devInfo) {
        mView.startActivity(devInfo);
    }

    /**
     * deviceInfo is final so the reply can be paired with the device it was requested for.
     */
    private void getShareUsers(final DeviceInfo deviceInfo) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("cloudId", deviceInfo.getCloudId());
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        addSubscribe(DataManager.getInstance().getUserList(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.<ResponseData>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        // The user list and its device reach the view together, so the view needs
                        // no lookup to match them.
                        mView.reFreshShareUser(responseData.getUserList(), deviceInfo);
                    }
                })
        );
    }

    private void doDevMsgUnread(Map<String, String> header) {
        addSubscribe(mDataManager.getUnreadNumber(header)
                .compose(RxUtil.<ResponseData>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.saveDevMsgUnread(responseData);
                    }
                })
        );
    }

    private void doDeviceList(Map<String, String> header) {
        addSubscribe(mDataManager.getDeviceList(header)
                .compose(RxUtil.<ResponseData>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        // The progress indicator is hidden before the list is shown; on error the
                        // base subscriber handles it and showDevice is not called.
                        mView.hideProgress();
                        mView.showDevice(responseData.getDeviceList());
                    }
                })
        );
    }
}
