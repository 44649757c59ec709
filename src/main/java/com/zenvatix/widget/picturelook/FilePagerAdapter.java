/*
 * Builds gallery pages from a list of file paths: each page is a FileTouchImageView that shows an
 * image or, for a path ending in mp4, a video with a play button centred over it. The page the
 * pager reports as visible is kept, so removeView can animate it, and is handed to the
 * GalleryViewPager as its current image view.
 */
package com.zenvatix.widget.picturelook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.zenvatix.R;

import java.util.List;

public class FilePagerAdapter extends BasePagerAdapter {
    private Context context;
    private List<String> resources;
    View.OnClickListener mDisableClick;
    View.OnClickListener mPlayClick;

    public FilePagerAdapter(Context context, List<String> resources, View.OnClickListener disableClick, View.OnClickListener playClick) {
        super(context, resources);
        this.context = context;
        mDisableClick = disableClick;
        mPlayClick = playClick;
        this.resources = resources;
    }

    /**
     * Scales the page on screen down to half size around its centre over 500 ms, then drops
     * the entry from the shared list and refreshes; position must be a valid index.
     */
    public void removeView(int position) {
        ScaleAnimation sa = new ScaleAnimation(1f, 0.5f, 1f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(500);
        if (mPrimaryView != null) {
            mPrimaryView.startAnimation(sa);
        }
        // The entry is removed at once, not when the 500 ms animation ends.
        resources.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The page the pager last reported as on screen.
     */
    private FileTouchImageView mPrimaryView;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast runs before the null check, and casting null is legal in Java, so a null object
        // clears mPrimaryView. The container must be a GalleryViewPager or the cast below throws
        // ClassCastException.
        mPrimaryView = (FileTouchImageView) object;
        if (object != null) {
            ((GalleryViewPager) container).mCurrentView = ((FileTouchImageView) object).getImageView();
        }
    }

    /**
     * Holds the page built most recently; each instantiateItem call overwrites it.
     */
    FileTouchImageView iv;

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        iv = new FileTouchImageView(mContext);
        iv.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iv.getImageView().setOnClickListener(mDisableClick);
        String resource = mResources.get(position);
        // The extension is the text after the last dot, so "clips/a.mp4" gives "mp4". With no dot,
        // lastIndexOf returns -1 and the whole path is compared. The check is case-sensitive, so
        // "A.MP4" loads as an image.
        String format = resource.substring(resource.lastIndexOf(".")+1, resource.length());
        if(format.equals("mp4")){
            iv.setVideoUrl(mResources.get(position));
            ImageView ivPlay = new ImageView(mContext);
            ivPlay.setImageResource(R.mipmap.file_photo_play);
            LayoutParams lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivPlay.setLayoutParams(lp);
            ivPlay.setOnClickListener(mPlayClick);
            iv.addView(ivPlay);
        }else{
            iv.setUrl(mResources.get(position));
        }
        collection.addView(iv);
        return iv;
    }

}
