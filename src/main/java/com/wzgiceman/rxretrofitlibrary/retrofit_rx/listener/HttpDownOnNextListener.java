/*
 * Abstract callback that receives download events: progress as bytes read against total length,
 * start, stop, pause, completion with the finished DownInfo, and typed data items. updateProgress,
 * onStart, onComplete and onNext must be implemented, while onStop, onPuase and onError default to
 * doing nothing.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownInfo;

/**
 * 下载回调
 *
 */
public abstract class HttpDownOnNextListener<T> {

    /**
     * @param readLength 已下载长度
     * @param countLength 总长度
     */
    public abstract void updateProgress(long readLength, long countLength);

    /**
     * 开始下载的回调
     */
    public abstract void onStart();

    /**
     * 停止下载的回调
     */
    public void onStop() {

    }

    /**
     * 暂停下载的回调
     */
    public void onPuase() {

    }

    /**
     * 下载完成的回调
     */
    public abstract void onComplete(DownInfo downInfo);

    /**
     * 数据对应的回调
     *
     * @param t
     */
    public abstract void onNext(T t);

    /**
     * Empty by default, so a subclass that does not override it silently ignores a failure; the
     * DownInfo identifies which download failed.
     */
    public void onError(Throwable e, DownInfo downInfo) {
    }

}
