package com.wzgiceman.rxretrofitlibrary.retrofit_rx.download;

/**
 * State of a download record. Stored by its ordinal, so the order must not change.
 */
public enum DownState {
    START,
    DOWN,
    PAUSE,
    STOP,
    ERROR,
    FINISH
}
