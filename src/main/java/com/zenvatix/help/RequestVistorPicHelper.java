/*
 * Fetches a signed download link for a visitor snapshot and shows the picture in an ImageView.
 * handleVistorPic reads "snapshotUrl" from the message's JSON content and passes it, with the
 * message id and a SignalUrlInter callback, to the presenter's getSignaUrl. On a non-null response
 * the callback stores the expiry and signed URL in the urls map under the message id, then loads
 * the image through GlideHelper's disk cache. If parsing throws here, a placeholder image is shown
 * instead.
 */
package com.zenvatix.help;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.bean.DevUrlMsgInfo;
import com.zenvatix.model.http.GlideHelper;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.ZimaLog;

import java.util.HashMap;
import java.util.Map;

public class RequestVistorPicHelper {

    /**
     * Keyed by message id; a later response for the same id replaces the earlier entry.
     */
    final Map<String, DevUrlMsgInfo> urls;
    private static RequestVistorPicHelper instance;


    /**
     * Creates the shared instance on first call; the public constructor still allows separate
     * instances, each with its own map.
     */
    public static RequestVistorPicHelper getInstance() {
        if (instance == null) {
            instance = new RequestVistorPicHelper();
        }
        return instance;
    }

    public RequestVistorPicHelper() {
        urls = new HashMap<>();
    }


    public void handleVistorPic(DevMsgInfo msgInfo, final Context mContext, RxPresenter mPresenter,
                                final ImageView iv) {
        final DevUrlMsgInfo dumi = new DevUrlMsgInfo();
        try {
            // If the content is not a JSON object, the cast or the read throws and the catch shows
            // the placeholder.
            JSONObject parse = (JSONObject) JSONObject.parse(msgInfo.getContent());
            String snapshotUrl = parse.getString("snapshotUrl");
            mPresenter.getSignaUrl(snapshotUrl, msgInfo.getMsgId(), new SignalUrlInter() {
                @Override
                public void signaUrlResult(String msgId, ResponseData resData) {
                    // A null response stores nothing and leaves the ImageView unchanged.
                    if (resData != null) {
                        dumi.setExpireIn(Long.valueOf(resData.getExpiresIn()));
                        dumi.setSignaUrl(resData.getPrivateDownloadUrl());
                        urls.put(msgId, dumi);
                        ZimaLog.e("===========imageId===========imageId==========");
                        GlideHelper.getInstance().loadImageViewDiskCache(mContext, resData.getPrivateDownloadUrl(), iv);
                    }
                }
            });
        } catch (Exception e) {
            iv.setImageResource(R.mipmap.dev_more_mesg);
        }
    }

}
