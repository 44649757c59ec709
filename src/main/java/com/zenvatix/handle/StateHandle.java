/*
 * Turns player and talkback results into actions on the handler's thread. Message 1004 starts
 * playback through the stored PlayerCore. Messages 1005 and 1017 report a talkback outcome to the
 * TalkBack object in msg.obj. Messages 1019 and 1022 report a play failure to the stored
 * PlayCallback, and 1019 also shows a toast.
 */
package com.zenvatix.handle;

import android.content.Context;
import android.os.Message;
import android.widget.ImageView;

import com.Player.Core.PlayerCore;
import com.zenvatix.R;
import com.zenvatix.base.BaseHandler;
import com.zenvatix.help.TalkBack;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.percent.PercentFrameLayout;

import imagezoom.GestureImageView;

/**
 * 状态监听handler
 */

public class StateHandle extends BaseHandler {
    private ImageView mIvVideoDisplay;
    private GestureImageView mAnserImage;
    private PlayerCore mPlayerCore;
    private PlayerCore.PlayCallback playCallBack;
    private PercentFrameLayout mPFLoadImage;
    private int mStyle;
    private String snapFirstLocalPath;
    private String snapLocalPath;
    private int failCount;


    /**
     * Sets only the loading layout; the player, image view and callback stay null, so messages
     * 1004, 1019 and 1022 need the full constructor.
     */
    public StateHandle(Context mContext, PercentFrameLayout mPFLoadImage) {
        super(mContext);
        this.mPFLoadImage = mPFLoadImage;
    }

    public StateHandle(Context mContext, ImageView mIvVideoDisplay, PlayerCore mPlayerCore, PercentFrameLayout mPFLoadImage, int mStyle, PlayerCore.PlayCallback playCallBack, String snapFirstLocalPath, String snapLocalPath) {
        super(mContext);
        this.mIvVideoDisplay = mIvVideoDisplay;
        this.mPlayerCore = mPlayerCore;
        this.mPFLoadImage = mPFLoadImage;
        this.mStyle = mStyle;
        this.playCallBack = playCallBack;
        this.snapFirstLocalPath = snapFirstLocalPath;
        this.snapLocalPath = snapLocalPath;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        TalkBack talkBack;
        switch (msg.what) {
            case 1004: {
                //播放器
                mPlayerCore.Play(mIvVideoDisplay, mPFLoadImage, mPlayerCore, mStyle, playCallBack, snapLocalPath, snapFirstLocalPath);
                break;
            }
            case 1005: {
                talkBack = (TalkBack) msg.obj;
                int result = msg.arg1;
                // A negative arg1 means failure and zero or above means success; 1017 uses the
                // same rule, and msg.obj must be the TalkBack to notify.
                if (result < 0) {
                    talkBack.talkResult(false);
                } else {
                    talkBack.talkResult(true);
                }
                break;
            }
            case 1017: {
                talkBack = (TalkBack) msg.obj;
                int result1 = msg.arg1;
                if (result1 < 0) {
                    talkBack.talkResult(false);
                } else {
                    talkBack.talkResult(true);
                }
                break;
            }
            case 1019: {
                // playResult's second argument tells 1022 (true) apart from 1019 (false); only
                // 1019 also shows the toast.
                playCallBack.playResult(false, false);
                ToastUtils.show(ZimaUtils.getContext().getString(R.string.thedoorbelltoanswer));
                break;
            }
            case 1022: {
                playCallBack.playResult(false, true);
                break;
            }
            default:
                break;
        }
    }
}
