package com.zenvatix.util;

import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.exciption.ApiException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Rx helpers of the presenters: thread switching, unwrapping of MobellResponse, and a one-item
 * Observable.
 */
public class RxUtil {

    /**
     * Subscribes on the io scheduler and delivers on the main thread. The raw return type lets
     * callers apply it to any Observable, whatever type argument they give.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits resData when resCode is the success code, else fails with ApiException(resMsg, resCode).
     */
    public static <T> Observable.Transformer<MobellResponse<T>, T> handleMyResult() {
        return new Observable.Transformer<MobellResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<MobellResponse<T>> observable) {
                return observable.flatMap(new Func1<MobellResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(MobellResponse<T> response) {
                        if (MobellGloable.REQUEST_SUCCESS_CODE.equals(response.getResCode())) {
                            return createData(response.getResData());
                        }
                        return Observable.error(new ApiException(response.getResMsg(), response.getResCode()));
                    }
                });
            }
        };
    }

    public static <T> Observable<T> createData(final T t) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(t);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
