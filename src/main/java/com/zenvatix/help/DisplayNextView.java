/*
 * Runs an activity step when an animation ends: the listener hands its stored order to
 * doSomethingOnEnd, which calls the matching activity method.
 */
package com.zenvatix.help;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.zenvatix.ui.mobell.activity.DevFishVideoActivity;
import com.zenvatix.ui.mobell.activity.DevPreviewActivity;

public class DisplayNextView implements Animation.AnimationListener {

    //上一个view
    View view;
    //当前的activity
    Activity ac;
    //当前的order
    int order;
    Object                   obj;

    public DisplayNextView(Activity ac,int order,  View view) {
        this.ac = ac;
        this.order=order;
        this.view=view;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        doSomethingOnEnd(order);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }


    /**
     * Order 3001 needs ac to be a DevPreviewActivity and calls jumpToSecond; 3002 needs a
     * DevFishVideoActivity and calls jumpToFirst. A mismatched activity throws ClassCastException,
     * and any other order does nothing.
     */
    public  void doSomethingOnEnd(int _order){

        switch (_order) {

            case 3001:

                ((DevPreviewActivity)ac).jumpToSecond();

                break;

            case 3002:

                ((DevFishVideoActivity)ac).jumpToFirst();

                break;


        }

    }

    private final class SwapViews implements Runnable {

        @Override
        public void run() {
            switch (order) {

                default:

                    return;

            }
        }
    }

}
