/*
 * Passes every message, whatever its what value, to the StateCallBack, taking the state from arg1,
 * the info from obj and the bitrate from arg2.
 */
package com.zenvatix.handle;

import android.content.Context;
import android.os.Message;

import com.zenvatix.base.BaseHandler;
import com.zenvatix.help.StateCallBack;

/**
 * 视频状态改变监听handler
 *
 */

public class VideoStatusHandler extends BaseHandler {
    private StateCallBack mStateCallBack;

    public VideoStatusHandler(Context mContext, StateCallBack mStateCallBack) {
        super(mContext);
        this.mStateCallBack = mStateCallBack;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int state = msg.arg1;
        int kbps = msg.arg2;
        // obj must be a String or null, or the cast throws; with no callback set, the values are
        // dropped.
        String info = (String) msg.obj;
        if (mStateCallBack != null) {
            mStateCallBack.stateResult(state, info, kbps);
        }

    }
}
