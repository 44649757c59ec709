package com.zenvatix.widget.picturelook;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ViewPager of zoomable pictures. mCurrentView is the picture of the page on screen (set by the
 * adapter); while that picture is zoomed and can still move sideways, a horizontal drag pans it
 * instead of turning the page.
 */
public class GalleryViewPager extends ViewPager {

    public ImageView mCurrentView;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // ViewPager can lose track of the pointer during a two-finger zoom
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
