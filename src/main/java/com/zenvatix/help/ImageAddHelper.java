/*
 * Keeps two growing pools of ImageViews, one filled into a RelativeLayout and one into a
 * LinearLayout, so callers can show exactly size views without recreating them. Each
 * createImageView grows its pool to size, hides extra views and returns the whole pool.
 */
package com.zenvatix.help;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ImageAddHelper {

    private           List<ImageView>     imageViews                  = new ArrayList<>();
    private           List<ImageView>     imageViewList               = new ArrayList<>();

    /**
     * Returns the full pool, hidden views included, so callers use only the first size entries.
     * Example: a pool of 5 with size 3 hides indexes 3 and 4 and shows 0 to 2. New views go into
     * rl, but reused ones stay in the container they were first added to.
     */
    public List<ImageView> createImageView(int size, Context context, RelativeLayout rl) {

        if (imageViews.size() < size) {
            for (int i = imageViews.size(); i < size; i++) {
                //                    初始化一次
                ImageView imageViewPr = new ImageView(context);
                imageViews.add(imageViewPr);
                rl.addView(imageViewPr);
            }
        } else if (imageViews.size() >= size) {
            for (int i = size; i < imageViews.size(); i++) {
                imageViews.get(i).setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < size ; i++) {
            imageViews.get(i).setVisibility(View.VISIBLE);
        }

        return imageViews;

    }

    public List<ImageView> createImageView(int size, Context context, LinearLayout ll) {
        if (imageViewList.size() < size) {
            for (int i = imageViewList.size(); i < size; i++) {
                ImageView imageView = new ImageView(context);
                imageViewList.add(imageView);
                ll.addView(imageView);
            }
        } else if (imageViewList.size() >= size) {
            for (int i = size ; i < imageViewList.size() ; i++) {
                imageViewList.get(i).setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < size; i++) {
            imageViewList.get(i).setVisibility(View.VISIBLE);
        }
        return imageViewList;
    }


    /**
     * Sets both pools to null, so createImageView must not be called on this object afterwards.
     */
    public void clearList(){
        if (imageViewList != null) {
            imageViewList.clear();
            imageViewList=null;
        }

        if (imageViews != null) {
            imageViews.clear();
            imageViews = null;
        }

    }

}
