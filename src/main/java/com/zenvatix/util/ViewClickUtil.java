/*
 * Adds touch and click effects to views: swapping a background or image while a finger is down,
 * blocking clicks for a time, and hiding a view after a delay. Touch listeners return false so
 * normal click handling still runs.
 */
package com.zenvatix.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zenvatix.handle.HandlerUtil;

public class ViewClickUtil {

    public static void setItemTouch(final View views, final int color1, final int color2)
    {
        views.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves and cancels leave the
                // background as last set. Both values go to setBackgroundResource, so they must be
                // resource IDs.
                if (0 == motionEvent.getAction())
                    views.setBackgroundResource(color1);
                if (1 == motionEvent.getAction()) {
                    views.setBackgroundResource(color2);
                }
                return false;
            }
        });
    }


    public static void setTouch(View view, final ImageView iv, final int img, final int img2)
    {
        view.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (0 == motionEvent.getAction())
                    iv.setImageResource(img);
                if (1 == motionEvent.getAction())
                    iv.setImageResource(img2);
                return false;
            }
        });
    }

    /**
     * Clicks are refused for durTime ms, then restored by a runnable posted on the view itself;
     * another call within that window posts a second restore.
     */
    public static void setClickable(final View view, int durTime)
    {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, durTime);
    }


    /**
     * Hides the view after time ms, keeping its layout space, through the shared HandlerUtil.
     */
    public static void delayTime(final View view, int time)
    {
        HandlerUtil.getInstance(ZimaUtils.getContext()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
            }
        },time);
    }
}
