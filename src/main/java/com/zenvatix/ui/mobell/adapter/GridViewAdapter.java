/*
 * Supplies grid cells for a list of media files, as one grid among several that share a selection
 * table. Each cell shows a thumbnail, a play marker for .mp4 files, and a selected or unselected
 * icon read from mSelecteds at row mFinalI and the cell's position. getView also collects each
 * cell's selection ImageView into the caller's mDateSelectImg list, so the caller can change those
 * icons directly. A main-thread Handler can set a cell's image from a message that carries the
 * bitmap and the cell's ViewHolder.
 */
package com.zenvatix.ui.mobell.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvatix.R;
import com.zenvatix.model.bean.FileBean;
import com.zenvatix.model.http.GlideHelper;
import com.zenvatix.util.ZimaUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 文件名字：com.zenvatix.ui.mobell.adapter.GridViewAdapter
 * <p>
 * 功能描述：图片展示GridView适配器
 */
public class GridViewAdapter extends BaseAdapter {

    private Context Ctx;
    private List<FileBean> mPaths;
    /**
     * Caller-owned list of selection icons, filled by getView up to one per file.
     */
    private List<ImageView> mDateSelectImg;

    private Activity activity;
    class ViewHolder implements Serializable {

        ImageView gridImg, gridVideo,gridSelect;
    }
    /**
     * Index of this grid's row in mSelecteds.
     */
    private int mFinalI;
    /**
     * Per-grid lists of selection flags; a position past the end of this grid's list counts as
     * unselected.
     */
    private final List<List<Boolean>> mSelecteds;

    public GridViewAdapter(Activity activity, Context ctx, List<FileBean> list,List<ImageView> imageViews, int finalI, List<List<Boolean>>  listListSelected) {

        this.Ctx = ctx;
        this.mPaths = list;
        this.mDateSelectImg = imageViews;
        this.mFinalI = finalI;
        this.mSelecteds = listListSelected;

        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Bound to the main looper, so the image is set on the UI thread whichever thread posts the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle data = msg.getData();
            Bitmap bit = (Bitmap)msg.obj;
            // The bundle must hold the ViewHolder under "vh" and msg.obj the Bitmap; the image is
            // set only when both are non-null.
            ViewHolder vh = (ViewHolder) data.getSerializable("vh");
            if(vh != null){
                if(bit != null) {

                    vh.gridImg.setImageBitmap(bit);
                }
            }
        }
    };

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final ViewHolder vh;
        // The holder is stored as the view's tag, so a reused convertView skips the three
        // findViewById lookups.
        if(convertView == null){
            vh = new ViewHolder();
            convertView = LayoutInflater.from(Ctx).inflate(R.layout.picture_gridview, null);
            vh.gridImg = (ImageView) convertView.findViewById(R.id.picture_grid_img);
            vh.gridVideo = (ImageView) convertView.findViewById(R.id.picture_grid_video);
            vh.gridSelect = (ImageView) convertView.findViewById(R.id.picture_grid_select);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        //根据属性状态 更换GridView中
        try {
            // The size check runs first, so a short flag list shows the unselected icon instead of
            // indexing past its end; any exception here is caught and leaves the icon unchanged.
            if(mSelecteds.get(mFinalI).size() > position && mSelecteds.get(mFinalI).get(position)) {
                vh.gridSelect.setImageResource(R.mipmap.picture_select);
            } else {
                vh.gridSelect.setImageResource(R.mipmap.picture_noselect);
            }
        }catch (Exception o){

        }

        try {
            String path = mPaths.get(position).getPath();
            // Example: "/sdcard/DCIM/a.mp4" gives the name "a.mp4"; a path ending in "/" gives an
            // empty name, and the cell image is then left as it was.
            String substring = path.substring(path.lastIndexOf("/")+1, path.length());

            if(substring != null &&  substring.length() > 0) {

                // The suffix is the text after the last dot of the whole path, so "a.mp4" gives
                // "mp4", while a path with no dot yields the whole path and is treated as an
                // image.
                String suffix =  path.substring(path.lastIndexOf(".")+1, path.length());
                // Video cells use the bitmap already held by the FileBean and show the play
                // marker; other files load through GlideHelper with the context from
                // ZimaUtils.getContext.
                if(suffix.equals("mp4")){
                    //设置Bitmap图
                    vh.gridImg.setImageBitmap(mPaths.get(position).getBitmap());
                    vh.gridVideo.setVisibility(View.VISIBLE);

                }else {
                    GlideHelper.getInstance().loadImageView(ZimaUtils.getContext(), mPaths.get(position).getPath(),vh.gridImg);
                    vh.gridVideo.setVisibility(View.GONE);

                }
            }

        }catch (Exception e){

        }

        //保证ImageView不重复采集
        if(!mDateSelectImg.contains(vh.gridSelect) && mDateSelectImg.size() <mPaths.size()){
            // An icon is added only if absent and only while the list is shorter than the file
            // count, so a recycled cell is not collected twice and the list holds at most one icon
            // per file.
            mDateSelectImg.add(vh.gridSelect);
        }

        return convertView;
    }

}
