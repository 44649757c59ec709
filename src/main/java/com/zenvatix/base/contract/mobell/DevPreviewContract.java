/*
 * Declares preview control for a DeviceInfo shown in a PreviewVideoView. The Presenter covers talk
 * with TalkBack, voice listening, reconnect, stopPreview, setFirstSnap and ctrlLight, and can be
 * queried through isPlaying and isTalking. The View gets loading, picture, failure, bottom bar and
 * light updates.
 */
package com.zenvatix.base.contract.mobell;

import android.app.Activity;
import android.content.Intent;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.help.TalkBack;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.widget.videoview.PreviewVideoView;

public interface DevPreviewContract {
    
    interface View extends BaseView{
        
        void showLoading();//显示
        
        void refreshPicCut(Intent intent);//修改图片

        void upFailUI();//启动失败

        void setClickable();//点击事件

        /**
         * The size is passed beside the array instead of being read from its length, so callers
         * supply both values.
         */
        void updateBottomBar(String[] resMainCtroller, int size);//更新选项卡

        void ctrLightupdate(int type, boolean isButtonChecked, boolean isSelect);//更新提灯选项卡
    }
    
    interface Presenter extends BasePresenter<View>{
        
        void initParamData(DeviceInfo deviceInfo, String urlimg, PreviewVideoView tvCamPlayerView);
        
        void openPPtalk(TalkBack talkBack);//开启语音对讲

        void openVoice();//开启监听

        void closeVoice();

        void stopPPtalk(TalkBack hangupTBack);//语音对讲

        boolean isPlaying();

        boolean isTalking();

        void reconnect(int PREVIEW_FAIL_STATE);

        void startVoice(Activity mContext);

        void stopPreview();

        void setFirstSnap();
        
        void cartAnimation();//提灯动画

        /**
         * ctrlLight takes the same three arguments, in the same order, as the View's
         * ctrLightupdate.
         */
        void ctrlLight(int type, boolean isButtonChecked, boolean isSelect);
    }
}
