/*
 * Base presenter that holds the attached view and groups every Rx subscription in one
 * CompositeSubscription. detachView clears the group, which cancels requests still in flight.
 * loginOut and getSignaUrl both build a request header from RequestParameter, sign it and call
 * DataManager. Results arrive on the schedulers set by RxUtil and are sent to a CommonSubscriber
 * bound to the current view.
 */
package com.zenvatix.base;

import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.help.SignalUrlInter;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class RxPresenter<T extends BaseView> implements BasePresenter<T> {
    protected CompositeSubscription mCompositeDisposable;
    protected T mView;

    /**
     * clear() unsubscribes the members but keeps the composite usable, so a presenter re-attached
     * later can add new subscriptions.
     */
    protected void unSubscribe() {
        if (this.mCompositeDisposable != null) {
            this.mCompositeDisposable.clear();
        }
    }

    /**
     * Created lazily on first use, so a presenter that never subscribes allocates nothing.
     */
    protected void addSubscribe(Subscription subscription) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeSubscription();
        }
        this.mCompositeDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        unSubscribe();
    }

    /**
     * The view is captured when subscribing; if loginOut runs before attachView, the subscriber
     * gets null.
     */
    @Override
    public void loginOut() {
        Map<String, String> mapheader = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), mapheader);
        addSubscribe(DataManager.getInstance().loginOut(RequestParameter.getInstance().headerSigna(mapheader)).compose(RxUtil.rxSchedulerHelper()).map(new Func1<MobellResponse, Boolean>() {
            @Override
            public Boolean call(MobellResponse mobellResponse) {
                // Turns the response into true only when its result code matches
                // MobellGloable.REQUEST_SUCCESS_CODE; onNext then ignores that value.
                return Boolean.valueOf(mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE));
            }
        }).subscribe(new CommonSubscriber<Boolean>(this.mView) {
            @Override
            public void onNext(Boolean isSuccess) {
            }
        }));
    }

    @Override
    public void getSignaUrl(final String msgSigna, final String msgId, final SignalUrlInter signalUrlInter) {
        Map<String, String> mapheader = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        // msgSigna is placed in the header map under "baseUrl" before signing, so it is covered by
        // the signature.
        mapheader.put("baseUrl", msgSigna);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), mapheader);
        addSubscribe(DataManager.getInstance().privateDownloadUrl(RequestParameter.getInstance().headerSigna(mapheader)).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleMyResult()).subscribe(new CommonSubscriber<ResponseData>(this.mView) {
            @Override
            public void onNext(ResponseData responseData) {
                // msgId is passed back so the caller can tell which message this URL belongs to.
                signalUrlInter.signaUrlResult(msgId, responseData);
            }
        }));
    }
}
