/*
 * Shows a share sheet and sends one item through the UMShare library's ShareAction. onCreate reads
 * the intent extras: a media path, a mode in isVideo, an optional picture key with a message id,
 * and a flag that can hide every platform row except WEIXIN. Each platform tap calls share, which
 * stores the platform and builds video, image or web media according to the mode; a single
 * listener shows a toast with the outcome for each platform and closes the screen. The activity is
 * registered on EventBus from onCreate to onDestroy so that setBitmap can share a video with a
 * byte-array thumbnail, and onActivityResult hands results to UMShareAPI.
 */
package com.zenvatix.umapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.util.MyBitmapUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyShareActivity extends Activity implements View.OnClickListener {
    /**
     * The platform last passed to share; setBitmap reads it when a thumbnail event arrives.
     */
    SHARE_MEDIA platform;
    private UMVideo video;
    private UMImage image;
    private UMWeb web;
    private Context context;

    RelativeLayout wechat;
    RelativeLayout wechat_circle;
    RelativeLayout qqRl;
    RelativeLayout qqzone;
    RelativeLayout sina;
    RelativeLayout others;
    private String imgPath;
    /**
     * isVideo is -1 when the extra is missing, and share's switch has no case for it, so nothing
     * is sent.
     */
    private int isVideo;
    private String imageSharePic;
    private String msgId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);

        // Registered here and unregistered in onDestroy, so setBitmap receives byte[] events only
        // in between.
        EventBus.getDefault().register(this);
        context = this;
        //隐藏标志，为GONE时只保留微信好友分享
        int visible = getIntent().getIntExtra("visible", -1);
        //视频或截图地址
        imgPath = getIntent().getStringExtra("imagePath");
        //0-视频分享 1-图片分享 2-应用分享
        isVideo = getIntent().getIntExtra("isVideo", -1);
        //分享图片显示的图片路径
        imageSharePic =  getIntent().getStringExtra("imageSharePic");
        //信息id
        msgId = getIntent().getStringExtra("msgId");


        wechat = (RelativeLayout) findViewById(R.id.rl_share_wechat);
        wechat_circle = (RelativeLayout) findViewById(R.id.rl_share_wechat_circle);
        qqRl = (RelativeLayout) findViewById(R.id.rl_share_qq);
        qqzone = (RelativeLayout) findViewById(R.id.rl_share_qqzone);
        sina = (RelativeLayout) findViewById(R.id.rl_share_sina);
        others = (RelativeLayout) findViewById(R.id.rl_others);

          TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        // When visible equals View.GONE (8), four rows are hidden, leaving the WEIXIN row and the
        // others row; the default of -1 keeps every row.
        if (visible == View.GONE) {
            wechat_circle.setVisibility(View.GONE);
            qqRl.setVisibility(View.GONE);
            qqzone.setVisibility(View.GONE);
            sina.setVisibility(View.GONE);
        }
        wechat.setOnClickListener(this);
        wechat_circle.setOnClickListener(this);
        qqRl.setOnClickListener(this);
        qqzone.setOnClickListener(this);
        sina.setOnClickListener(this);
        others.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);



    }

    /**
     * The result, error and cancel callbacks each pick a string for WEIXIN, QQ, SINA or QZONE,
     * fall back to the moments string for any other platform such as WEIXIN_CIRCLE, show it as a
     * toast and finish.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            String shareMesg;
            //判断哪个平台
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                shareMesg = MyShareActivity.this.getString(R.string.wx_share_success);
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                shareMesg = MyShareActivity.this.getString(R.string.qq_share_success);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                shareMesg = MyShareActivity.this.getString(R.string.sina_share_sucess);
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                shareMesg = MyShareActivity. this.getString(R.string.qzone_share_success);
            }else{
                shareMesg = MyShareActivity.this.getString(R.string.moments_share_success);
            }
            Log.d("plat", "platform" + platform);

            // WEIXIN_FAVORITE is matched by enum name and gets its own toast built from the
            // platform name instead of shareMesg.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(MyShareActivity.this.context, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyShareActivity.this.context, shareMesg, Toast.LENGTH_SHORT).show();
            }
            finish();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String shareMesg;
            //判断哪个平台
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                shareMesg = MyShareActivity. this.getString(R.string.wx_share_fail);
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                shareMesg = MyShareActivity. this.getString(R.string.qq_share_fail);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                shareMesg = MyShareActivity. this.getString(R.string.sina_share_fail);
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                shareMesg = MyShareActivity. this.getString(R.string.qzone_share_fail);
            }else{
                shareMesg = MyShareActivity. this.getString(R.string.moments_share_fail);
            }
            Toast.makeText(MyShareActivity.this.context, shareMesg, Toast.LENGTH_SHORT).show();

            // t is logged only when present; the toast and finish run either way.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
            finish();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String shareMesg;
            //判断哪个平台
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                shareMesg = MyShareActivity.this.getString(R.string.wx_share_cancel);
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                shareMesg = MyShareActivity.this.getString(R.string.qq_share_cancel);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                shareMesg = MyShareActivity. this.getString(R.string.sina_share_cancel);
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                shareMesg = MyShareActivity. this.getString(R.string.qzone_share_cancel);
            }else{
                shareMesg = MyShareActivity.this.getString(R.string.moments_share_cancel);
            }
            Toast.makeText(MyShareActivity.this.context, shareMesg, Toast.LENGTH_SHORT).show();

            finish();
        }
    };


    /**
     * 分享的按钮
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_others:
            case R.id.tv_cancle:
                // The others row and cancel both close the sheet, with no enter animation and
                // R.anim.out as the exit.
                finish();
                this.overridePendingTransition(0, R.anim.out);
                break;
            //微信
            case R.id.rl_share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            //微信朋友圈
            case R.id.rl_share_wechat_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);

                break;
            //QQ好友
            case R.id.rl_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            //QQ空间
            case R.id.rl_share_qqzone:
                share(SHARE_MEDIA.QZONE);
                break;
            //Sina
            case R.id.rl_share_sina:
                share(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * 分享点击事件
     *
     * @param platform 哪个平台
     */
    private void share(SHARE_MEDIA platform) {
        // Stored before the media is built because setBitmap later shares to this field.
        this.platform = platform;
        switch (isVideo) {
            //分享视频
            case 0:
                //如果有图片分享图片则显示改图片
                if(imageSharePic!=null&&msgId!=null){
                    // With both a share picture and a message id, the thumbnail is fetched
                    // asynchronously and the video is shared from setUrl; the sheet stays open
                    // until a share callback finishes it.
                    MyBitmapUtils myBitmapUtils = new MyBitmapUtils();
                    myBitmapUtils.getBitmap(imageSharePic, new RxPresenter(), msgId, new MyBitmapUtils.SetImageLister() {
                        @Override
                        public void setUrl(String url) {
                            // Inside setUrl, a new UMVideo from imgPath takes the returned url as
                            // its thumbnail; platform here is share's parameter.
                            video = new UMVideo(imgPath);
                            image = new UMImage(MyShareActivity.this, url);
                            video.setThumb(image);
                            video.setDescription(getString(R.string.share_video));
                            video.setTitle(getString(R.string.share_video));
                            //参数一:分享渠道 参数二：接口回调 上下文
                            new ShareAction(MyShareActivity.this).setPlatform(platform).setCallback(umShareListener).withMedia(video).share();
                        }
                    });
                }else{
                    //视频地址
                    video = new UMVideo(imgPath);
                    //视频的缩略图
                    image = new UMImage(this, R.drawable.thumb);
                    video.setThumb(image);
                    //视频描述
                    video.setDescription(getString(R.string.share_video));
                    //视频标题
                    video.setTitle(getString(R.string.share_video));
                    //参数一:分享渠道 参数二：接口回调 上下文
                    new ShareAction(this).setPlatform(platform).setCallback(umShareListener).withMedia(video).share();
                }

                break;
            //分享图片
            case 1:
                //截图地址
                image = new UMImage(context, new File(imgPath));
                //参数一:分享渠道 参数二：接口回调 上下文
                new ShareAction(this).setPlatform(platform).setCallback(umShareListener)
                        .withMedia(image).share();
                break;
            //分享下载应用应用市场
            case 2:
                //应用下载地址
                web = new UMWeb("http://sj.qq.com/myapp/detail.htm?apkName=com.zenvatix");
                // The web item points at a fixed app-store page, and its title and description
                // come from string resources.
                web.setThumb(new UMImage(this, R.mipmap.logo));
                //标题
                web.setTitle(getString(R.string.smalldingdongappshare));
                //缩略图
                web.setThumb(new UMImage(this, R.drawable.thumb));
                //描述
                web.setDescription(getString(R.string.share_summary));
                new ShareAction(this).setPlatform(platform).setCallback(umShareListener).withMedia(web).share();
                break;


        }
    }



    /**
     * EventBus subscriber, run on the main thread, for any posted byte[]. A non-null array becomes
     * the video thumbnail and the video is shared to the platform last stored by share; null is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBitmap(byte[] bytes) {
        if(bytes!=null){
            video = new UMVideo(imgPath);
            image = new UMImage(this, bytes);
            video.setThumb(image);
            video.setDescription(getString(R.string.share_video));
            video.setTitle(getString(R.string.share_video));
            //参数一:分享渠道 参数二：接口回调 上下文
            new ShareAction(this).setPlatform(platform).setCallback(umShareListener).withMedia(video).share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so the share library receives what the target app
        // returned.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops setBitmap events, so EventBus no longer holds this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
