/*
 * Reacts to fisheye-screen messages by updating the DevFishVideoContract view on the handler's
 * thread. The message's what selects the action: 2, 99 and 905 hide the progress bar, 50000 shows
 * a saved file, 1026 updates the recording time, 795 decodes a playback-control payload and 961
 * reads a version number. Payloads arrive as a byte array under the "data" key of the message's
 * Bundle and are read through Packet as little-endian ints.
 */
package com.zenvatix.handle;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.ubia.IOTC.Packet;
import com.utils.FileUtil;
import com.zenvatix.base.BaseHandler;
import com.zenvatix.base.contract.mobell.DevFishVideoContract;
import com.zenvatix.util.ZimaLog;

import java.io.File;

/**
 * 鱼眼界面handler
 *
 */

public class FishHandler extends BaseHandler {

    /**
     * Receives every update; only case 961 checks it for null, so the other cases need a non-null
     * view.
     */
    private DevFishVideoContract.View mView;

    public FishHandler(Context mContext, DevFishVideoContract.View mView) {
        super(mContext);
        this.mView = mView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Read for every message, but only cases 795 and 961 use it; it is null when the Bundle
        // has no "data" entry.
        byte[] databyte = msg.getData().getByteArray("data");

        switch (msg.what) {
            case 2: //关闭进度条
                mView.setHideProgress(View.GONE);
                break;
            case 99:
                mView.setHideProgress(View.GONE);
                break;
            case 905:
                mView.setHideProgress(View.GONE);
                break;
            case 50000:
                // msg.obj is taken as a file path; the view is updated and the animation started
                // only if that file exists and is non-empty.
                if (new File((String) msg.obj).exists() && FileUtil.getFileSize(new File((String) msg.obj)) > 0) {
                    mView.updatePhoneAndIntent((String) msg.obj);
                    mView.cartStartAnimal();
                }
                break;
            case 1026:

                mView.updateRecodingTime((String) msg.obj);

                break;
            case 795:

                // The first little-endian int of the payload is the playback-control subtype; only
                // subtype 7 acts on the view, by stopping the live view.
                int avIOCtrlMsgType = Packet
                        .byteArrayToInt_Little(databyte, 0);
                Packet.byteArrayToInt_Little(databyte, 4);
                switch (avIOCtrlMsgType) {
                    case 0:
                        Log.v("deviceinfo",
                                "AVIOCTRL_RECORD_PLAY_PAUSE");
                        System.out.println("AVIOCTRL_RECORD_PLAY_PAUSE");
                        break;
                    case 1:
                        System.out.println("AVIOCTRL_RECORD_PLAY_STOP");
                        break;
                    case 7:
                        System.out.println("AVIOCTRL_RECORD_PLAY_END");
                        mView.stopLiveView();
                        break;
                    case 16:
                        System.out.println("AVIOCTRL_RECORD_PLAY_START");
                        break;

                    default:
                        break;
                }
                break;
            case 961: {
                // The version is a little-endian int at byte offset 32, so the payload must hold
                // at least 36 bytes.
                int version = Packet.byteArrayToInt_Little(databyte, 32);
                if (mView != null) {
                    mView.showVersion(getVersion(version));
                }
                ZimaLog.e("鱼眼版本号：" + getVersion(version));
            }
            default:
                break;
        }
    }

    private String getVersion(int version) {
        byte[] addr = new byte[4];
        StringBuffer sb = new StringBuffer();
        addr[3] = (byte) version;
        addr[2] = (byte) (version >>> 8);
        addr[1] = (byte) (version >>> 16);
        addr[0] = (byte) (version >>> 24);

        sb.append(addr[0] & 0xFF).append('.').
                append(addr[1] & 0xFF).append('.').
                append(addr[2] & 0xFF).append('.').
                append(addr[3] & 0xFF);
        return sb.toString();
    }
}
