/*
 * Shows one local image full screen with zoom, plus delete, share and close controls. The path
 * arrives as the "fileName" extra and is handed to FileTouchImageView; the same path is used for
 * deletion and sharing. The hardware back key is swallowed, so the close control and a confirmed
 * delete are the ways to leave. The window keeps the screen on while shown.
 */
package com.zenvatix.ui.pic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.umapi.MyShareActivity;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.dailog.SweetAlertDialog;
import com.zenvatix.widget.picturelook.FileTouchImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 查看图片，支持放大缩小
 */

public class PictureLookActivity extends SimpleActivity {
    @BindView(R.id.file_photo_look)
    FileTouchImageView filePhotoLook;
    private String fileName;
    private String fish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the image is displayed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_look;
    }

    @Override
    protected void initEventAndData() {
        ZimaUtils.setFlagsTransparent(PictureLookActivity.this);
        fileName = getIntent().getStringExtra("fileName");
        fish = getIntent().getStringExtra("fish");
        filePhotoLook.setUrl(fileName);
    }


    @OnClick({R.id.file_photo_del, R.id.file_photo_share, R.id.file_photo_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.file_photo_del:

                DailogUtil.exitDialog(PictureLookActivity.this, getString(R.string.areyousuredel), getString(R.string.delpicturehint), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // With no file name there is nothing to delete, so the screen just closes.
                        if (fileName != null) {
                            File file = new File(fileName);
                            // If the file is already gone, the dialog stays open and no event is
                            // posted.
                            if (file.exists()) {
                                file.delete();
                                // Posts the plain string "isupdate", unlike GalleryFileActivity's
                                // MessageBean, so subscribers here must take a String.
                                EventBus.getDefault().post("isupdate");
                                sweetAlertDialog.dismiss();
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                });


                break;
            case R.id.file_photo_share:
                Intent intent = new Intent(this, MyShareActivity.class);
                intent.putExtra("imagePath", fileName);
                intent.putExtra("isVideo", 1);
                startActivity(intent);
                break;
            case R.id.file_photo_tv:
                finish();
                // Exit animation applied after finish for the close control.
                overridePendingTransition(0,R.anim.picture_cut_exit);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so pressing back does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;//不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }


}
