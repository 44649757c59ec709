/*
 * Forwards failed push-message results to the PushMsgContract view.
 */
package com.zenvatix.handle;

import android.content.Context;
import android.os.Message;

import com.zenvatix.base.BaseHandler;
import com.zenvatix.base.contract.answer.PushMsgContract;

/**
 * 推送消息界面handler
 */
public class PushMsgHandler extends BaseHandler {
    /**
     * Used without a null check, so it must be non-null.
     */
    private PushMsgContract.View mView;

    public PushMsgHandler(Context mContext, PushMsgContract.View mView) {
        super(mContext);
        this.mView = mView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1020: {
                int result = msg.arg1;
                // Only a negative arg1 in a 1020 message triggers the notification; zero or
                // positive results are ignored.
                if (result < 0) {
                    mView.sendMsgNotification();
                }
            }
            break;


            default:
                break;


        }
    }
}
