/*
 * Pages through a list of local image and video files, captioning each with a capture time read
 * from its file name. initEventAndData takes the path list and starting path from the intent
 * bundle and gives FilePagerAdapter two listeners: one toggles the title and menu bars, the other
 * opens PlayActivity for the current item. Every page change updates mCurrentPosition and, through
 * setTextTime, mTitle; the play, delete and share actions read these two fields. Deleting removes
 * the file and its page, moves to a neighbouring page and posts an EventBus message. The activity
 * finishes once no paths remain.
 */
package com.zenvatix.ui.pic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sylato.util.DateUtil;

import com.bean.MessageBean;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.DbDownUtil;
import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.model.bean.DatesInfo;
import com.zenvatix.umapi.MyShareActivity;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.dailog.SweetAlertDialog;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.picturelook.BasePagerAdapter;
import com.zenvatix.widget.picturelook.FilePagerAdapter;
import com.zenvatix.widget.picturelook.GalleryViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @文件描述: 图片查看页面（支持放大）
 */
public class GalleryFileActivity extends SimpleActivity {
    @BindView(R.id.file_photo_viewer)
    GalleryViewPager mViewPager;

    private FilePagerAdapter mPagerAdapter;
    /**
     * Index in mPaths of the page on screen, updated by the page-change listener and by delete.
     */
    private int mCurrentPosition;
    /**
     * Handed to the adapter in initEventAndData; after a delete, its size decides whether the
     * activity finishes.
     */
    private List<String> mPaths;
    @BindView(R.id.file_photo_title)
    PercentRelativeLayout filePhotoTitle;
    @BindView(R.id.file_photo_menu)
    PercentRelativeLayout filePhotoMenu;
    @BindView(R.id.file_photo_time)
    TextView filePhotoTime;
    private List<DatesInfo> mDatesResource;
    /**
     * Caption of the current item, also passed to PlayActivity as "msecToDate".
     */
    private String mTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_gallery_file;
    }

    @Override
    protected void initEventAndData() {
        ZimaUtils.setFlagsTransparent(this);
        mPaths = new ArrayList<String>();
        Bundle bundle = getIntent().getExtras();
        // The bundle must be present; path is the file shown first.
        String path = bundle.getString("path");
        // "resource" is read as a serialized List<String> of file paths.
        mPaths = (List<String>) bundle.getSerializable("resource");

        mPagerAdapter = new FilePagerAdapter(GalleryFileActivity.this, mPaths, disableClick, playVideoClick);
        mPagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int currentPosition) {
                ZimaLog.i("position: " + currentPosition);
                mCurrentPosition = currentPosition;
                setTextTime(mCurrentPosition);
            }
        });
        // Keeps three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPagerAdapter);
        // path must be in the list, because indexOf returns -1 otherwise and setTextTime then
        // fails on get(-1).
        mViewPager.setCurrentItem(mPaths.indexOf(path));
        // The caption for the starting page is set here directly.
        setTextTime(mPaths.indexOf(path));
    }

    /**
     * A tap on a page hides or shows both bars together; INVISIBLE keeps their space in the
     * layout.
     */
    View.OnClickListener disableClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (filePhotoTitle.getVisibility() == View.VISIBLE) {
                filePhotoTitle.setVisibility(View.INVISIBLE);
                filePhotoMenu.setVisibility(View.INVISIBLE);
            } else {
                filePhotoTitle.setVisibility(View.VISIBLE);
                filePhotoMenu.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Opens the player for the current path with the current caption as its title.
     */
    View.OnClickListener playVideoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(GalleryFileActivity.this, PlayActivity.class);
            intent.putExtra("msecToDate", mTitle);
            intent.putExtra("videoPath", mPaths.get(mCurrentPosition));
            IntentUtil.startActivityAnim(GalleryFileActivity.this, intent);
        }
    };

    /**
     * Reads milliseconds from the text between the last "_" and the last "." of the name.
     * "IMG_1500000000000.jpg" gives 1500000000000, formatted alone. Other extensions get the
     * msgtype_1 string appended. When that text ends in "recoding", as in
     * "V_1500000000000-recoding.mp4", only the part before the last "-" is parsed and no suffix is
     * added. A name that breaks this pattern makes parseLong throw NumberFormatException.
     */
    private void setTextTime(int position) {
        String path = mPaths.get(position);
        String sub = path.substring(path.lastIndexOf("_") + 1, path.lastIndexOf("."));
        // The extension keeps its dot, so comparisons use ".jpg" and ".jpeg".
        String substring = path.substring(path.lastIndexOf("."), path.length());
        if (substring.equals(".jpg") || substring.equals(".jpeg")) {
            mTitle = DateUtil.msecToDate("yyyy.MM.dd HH:mm:ss", Long.parseLong(sub));
            filePhotoTime.setText(mTitle);
        } else {
            if (!sub.endsWith("recoding")) {
                mTitle = DateUtil.msecToDate("yyyy.MM.dd HH:mm:ss", Long.parseLong(sub)) + " " + getString(R.string.msgtype_1);
                filePhotoTime.setText(mTitle);
            } else {
                mTitle = DateUtil.msecToDate("yyyy.MM.dd HH:mm:ss", Long.parseLong(sub.substring(0, sub.lastIndexOf("-"))));
                filePhotoTime.setText(mTitle);
            }
        }
    }

    @OnClick({R.id.file_photo_back, R.id.file_photo_del, R.id.file_photo_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.file_photo_back:
                finish();
                break;
            case R.id.file_photo_del:
                // With no paths left, the button just closes the screen (else branch).
                if (mPaths.size() > 0) {
                    DailogUtil.exitDialog(GalleryFileActivity.this, getString(R.string.areyousuredel), getString(R.string.delpicturehint),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    File file = new File(mPaths.get(mCurrentPosition));
                                    if (file.exists()) {
                                        // An mp4 file also removes its download record, looked up
                                        // by the same path with ".avi" in place of ".mp4".
                                        if (file.toString().endsWith("mp4")) {
                                            DbDownUtil.getInstance().deleteDowninfo(file.toString().replace(".mp4", ".avi"));
                                        }
                                        file.delete();
                                        mPagerAdapter.removeView(mCurrentPosition);
                                        // Steps back one page after a removal, or stays at index 0
                                        // at the front: deleting index 2 of 4 shows index 1, and
                                        // deleting index 0 of 3 shows the new index 0.
                                        if (mCurrentPosition > 0) {
                                            mCurrentPosition = mCurrentPosition - 1;
                                            mViewPager.setCurrentItem(mCurrentPosition);
                                            setTextTime(mCurrentPosition);
                                        } else {
                                            if (mPaths.size() > 0) {
                                                mCurrentPosition = 0;
                                                mViewPager.setCurrentItem(mCurrentPosition);
                                                setTextTime(mCurrentPosition);
                                            }
                                        }
                                        // The last file is gone, so the viewer closes.
                                        if (mPaths.size() <= 0) {
                                            finish();
                                        }
                                    }
                                    // Posted even when the file did not exist, so subscribers
                                    // refresh either way.
                                    EventBus.getDefault().post(new MessageBean("isupdate", "GalleryFileActivity"));
                                    sDialog.dismiss();
                                }
                            });
                } else {
                    finish();
                }
                break;
            case R.id.file_photo_share:
                String path = mPaths.get(mCurrentPosition);
                Intent intent = new Intent(this, MyShareActivity.class);
                String substring = path.substring(path.lastIndexOf("."), path.length());
                // mp4 files get a toast instead of the share screen.
                if (substring.equals(".mp4")) {
                    ToastUtils.show("暂不支持本地视频分享");
                } else {
                    // Same "imagePath" and "isVideo" extras that PictureLookActivity passes to
                    // MyShareActivity.
                    intent.putExtra("imagePath", path);
                    intent.putExtra("isVideo", 1);
                    startActivity(intent);
                }
                break;
        }
    }
}
