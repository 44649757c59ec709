/*
 * Scans a date-grouped snapshot folder on external storage on a pool thread and builds a list of
 * DatesInfo, one per date folder that holds at least one non-empty .mp4, .jpg or .jpeg file, with
 * a thumbnail for each video. The list is sorted newest date string first and sent to
 * PictureHandler as message 1018. Selection state lives in PictureFragment's static lists:
 * mSelectAll holds checkbox ImageViews and mSelecteds holds booleans, both indexed [group][item]
 * in parallel with dates. Deleting the chosen items depends on dates from a prior getImageVideo
 * call, and every removal updates all three lists together to keep their indices aligned.
 */
package com.zenvatix.presenter.mobell;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.sylato.util.DateUtil;

import com.manager.ThreadManager;
import com.utils.FileUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.DbDownUtil;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.PictureContract;
import com.zenvatix.handle.PictureHandler;
import com.zenvatix.model.bean.DatesInfo;
import com.zenvatix.model.bean.FileBean;
import com.zenvatix.ui.main.fragment.PictureFragment;
import com.zenvatix.util.FileUtils;
import com.zenvatix.util.ZimaLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class PicturePresenter extends RxPresenter<PictureContract.View> implements PictureContract.Presenter {
    private PictureHandler mPictureHandler;
    List<DatesInfo> dates;
    private ExecutorService mExecutorService;

    public PicturePresenter(Context context) {
        // The handler is built with the application context rather than the passed one, and it
        // gets this presenter.
        mPictureHandler = new PictureHandler(context.getApplicationContext(), this);
    }

    @Override
    public void getImageVideo() {
        // The handler gets the current view before the scan starts, so the view is already set
        // when the result message is handled.
        mPictureHandler.setmView(mView);
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                File dirFile = new File(Environment.getExternalStorageDirectory().toString() +
                        "/ZenvaTix_Photo/snap/img_video/");
                // mkdir creates only the last folder; if a parent is missing it fails, listFiles
                // then returns null, and the null check below yields an empty list.
                if (!dirFile.exists())
                    dirFile.mkdir();
                // A new list replaces the old one on each scan, so delPhoto always indexes the
                // latest scan's groups.
                dates = new ArrayList<>();
                final File[] date_files = dirFile.listFiles();
                if (date_files != null && date_files.length > 0) {
                    // Folders are visited from last to first, but the final order comes from the
                    // sort below.
                    for (int i = date_files.length - 1; i >= 0; i--) {
                        File file_date = date_files[i];
                        DatesInfo date = new DatesInfo();
                        // The folder name converted by getCountryDate becomes the group's date and
                        // the sort key.
                        date.setDate(DateUtil.getCountryDate(file_date.getName()));
                        List<FileBean> img_video_paths = new ArrayList<>();
                        if (file_date.isDirectory()) {
                            for (File file : file_date.listFiles()) {
                                if (file != null) {
                                    // Zero-byte files are deleted instead of being listed.
                                    if (FileUtil.getFileSize(file) > 0) {
                                        String fileType = file.getName().substring(file.getName().lastIndexOf("."), file.getName().length());
                                        // The comparison is case-sensitive, so a file ending in
                                        // ".JPG" is neither listed nor deleted.
                                        if (fileType.equals(".mp4") || fileType.equals(".jpg") || fileType.equals(".jpeg")) {
                                            FileBean bean = new FileBean();
                                            bean.setPath(file.getPath());
                                            if (fileType.equals(".mp4")) {
                                                // The thumbnail is made here on the background
                                                // thread; image entries keep no bitmap.
                                                Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), 1);
                                                bean.setBitmap(videoThumbnail);
                                            }
                                            img_video_paths.add(bean);
                                        }
                                    } else {
                                        file.delete();
                                    }

                                }
                            }
                            // A date folder left empty, for example because all its files were
                            // zero bytes, is deleted.
                            if (file_date.listFiles().length == 0)
                                file_date.delete();
                        }
                        // Groups with no listed file are left out, so indices into dates count
                        // only non-empty groups.
                        if (img_video_paths.size() > 0) {
                            date.setImg_video_paths(img_video_paths);
                            dates.add(date);
                        }
                    }
                }
                Collections.sort(dates, new Comparator<DatesInfo>() {
                    @Override
                    public int compare(DatesInfo lhs, DatesInfo rhs) {
                        // rhs is compared to lhs, which gives descending lexicographic order of
                        // the date strings.
                        return rhs.getDate().compareTo(lhs.getDate());
                    }
                });
                Message msg = Message.obtain();
                // The whole list travels as msg.obj under code 1018.
                msg.obj = dates;
                msg.what = 1018;
                mPictureHandler.sendMessage(msg);
            }
        });

    }

    @Override
    public void selectPicture() {
        for (int i = 0; i < PictureFragment.mSelectAll.size(); i++) {
            for (ImageView img : PictureFragment.mSelectAll.get(i)) {
                img.setVisibility(View.VISIBLE);
            }
        }
        // After every checkbox is shown, the handler is switched into selection mode.
        setSelected(true);
    }

    @Override
    public void setSelectAll(int type, int resId, boolean state) {//设置全选与多选
        for (int i = 0; i < PictureFragment.mSelectAll.size(); i++) {
            for (ImageView img : PictureFragment.mSelectAll.get(i)) {
                img.setVisibility(type);
            }
        }
        for (int i = 0; i < PictureFragment.mSelecteds.size(); i++) {
            for (int j = 0; j < PictureFragment.mSelecteds.get(i).size(); j++) {
                try { //全选设置为ture 否则为false
                    ZimaLog.i("i: " + i + "  j: " + j + "  state: " + state);
                    PictureFragment.mSelectAll.get(i).get(j).setImageResource(resId);
                    PictureFragment.mSelecteds.get(i).set(j, state);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void setSelected(boolean isSelect) {
        mPictureHandler.setSelected(isSelect);
    }

    @Override
    public int getSelectCount() {
        int selectCount = 0;
        for (int i = 0; i < PictureFragment.mSelecteds.size(); i++) {
            for (int j = 0; j < PictureFragment.mSelecteds.get(i).size(); j++) {
                // Counts true flags over all groups; for example [true,false] and [true] give 2.
                if (PictureFragment.mSelecteds.get(i).get(j)) {
                    selectCount++;
                }
            }
        }
        return selectCount;
    }

    @Override
    public void delAllImg() {//清除所有
        // Both the snapshot tree and the companion image folder are removed, then every DbDownUtil
        // record is deleted.
        FileUtils.RecursionDeleteFile(new File(Environment.getExternalStorageDirectory().toString() + "/ZenvaTix_Photo/snap/img_video/"));
        FileUtils.RecursionDeleteFile(new File(Environment.getExternalStorageDirectory() + "/ZenvaTix/snap/video_/"));
        DbDownUtil.getInstance().delectAll();
    }

    @Override
    public void delChooseImg() {//清除所选
        for (int i = 0; i < PictureFragment.mSelecteds.size(); i++) {
            for (int j = 0; j < PictureFragment.mSelecteds.get(i).size(); j++) {
                if (PictureFragment.mSelecteds.get(i).get(j)) {
                    delPhoto(i, j);
                    // delPhoto removes item j, so the next item shifts into j; for
                    // [true,true,false] this deletes twice at j=0 and then checks the remaining
                    // false.
                    j--;
                }
                // Every checkbox of the group is reset to the unselected image after each step.
                for (int k = 0; k < PictureFragment.mSelectAll.get(i).size(); k++) {
                    PictureFragment.mSelectAll.get(i).get(k).setImageResource(R.mipmap.picture_noselect);
                }
            }
            // The view is told about each group index, including groups where nothing was deleted.
            mView.refreshDelPic(i);
        }
    }


    private void delPhoto(int i, int j) {
        // i and j index dates in parallel with mSelecteds and mSelectAll.
        File file = new File(dates.get(i).getImg_video_paths().get(j).getPath());
        if (file.exists()) {
            if (file.toString().endsWith("mp4")) {
                // A video's download record is keyed by the same path with ".avi" in place of
                // ".mp4".
                DbDownUtil.getInstance().deleteDowninfo(file.toString().replace(".mp4", ".avi"));
            }
            file.delete();
        }
        // The companion image is named by the part before the last "_". For example, "123_456.mp4"
        // maps to "ZenvaTix/snap/video_/123.jpg".
        String substring = file.getName().substring(0, file.getName().lastIndexOf("_"));
        File fileImg = new File(Environment.getExternalStorageDirectory() + "/ZenvaTix/snap/video_/" + substring + ".jpg");
        if (fileImg.exists()) {
            fileImg.delete();
        }
        dates.get(i).getImg_video_paths().remove(j);
        PictureFragment.mSelecteds.get(i).remove(j);
        // The last checkbox is dropped rather than the one at j, so the group's checkbox count
        // shrinks by one to match mSelecteds.
        PictureFragment.mSelectAll.get(i).remove(PictureFragment.mSelectAll.get(i).size() - 1);
    }
}
