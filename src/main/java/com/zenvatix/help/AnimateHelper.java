/*
 * Animates panel heights and fades views in and out. animateOpen and animateClose convert a dp
 * height to pixels and pass it to createDropAnimator, whose ValueAnimator rewrites the view's
 * layout height on every frame for 400 ms. animateListOpen and animateListClose share the list and
 * height stored on the single instance, so open must run before close. The alphaInt and alphaOut
 * overloads attach a 500 ms AlphaAnimation to views picked by the isLand flag or passed directly,
 * then set their visibility at once.
 */
package com.zenvatix.help;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.PinnedHeaderListView;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class AnimateHelper {

    /**
     * Created lazily by getInstance and kept afterwards, so the list fields below survive between
     * calls.
     */
    private static AnimateHelper                instance;
    /**
     * Set by animateListOpen and read by animateListClose; mHeight is in pixels, taken from the
     * list's last measure pass.
     */
    private PinnedHeaderListView                msgHeaderList;
    private int                                 mHeight;
    private AnimatorSet                         mRightOutSet, mLeftInSet;

    private AnimateHelper() {
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static AnimateHelper getInstance() {
        if (instance == null)
            instance = new AnimateHelper();
        return instance;
    }

    //播放open
    public void animateOpen(final View view, int h) {
        // Made visible before the animation starts so the growth from height 0 is drawn;
        // animateClose does the reverse once its shrink ends.
        view.setVisibility(View.VISIBLE);
        float      mDensity                   = ZimaUtils.getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels, adding 0.5 so the int cast rounds to nearest: h = 45 at density
        // 1.5 gives 67.5 + 0.5 = 68.
        final int  mHiddenViewMeasuredHeight  = (int) (h * mDensity + 0.5);
        // Grows from 0 to the full pixel height, replacing whatever height the view had in its
        // layout params.
        ValueAnimator animator = createDropAnimator(view, 0, mHiddenViewMeasuredHeight);
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Builds, but does not start, an int animator from start to end pixels whose update listener
     * writes each value into the view's layout height; the view must already have layout params,
     * since they are read and edited in place, and passing them back through setLayoutParams is
     * what makes the new height take effect.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Stores the list and its current measured height, then runs a 400 ms animator from that
     * height to itself, which fixes the list's layout height at that pixel value; animateListClose
     * later sets it back to MATCH_PARENT.
     */
    public void animateListOpen(final PinnedHeaderListView msgList) {
        msgHeaderList = msgList;
        // Zero if the list has not been measured yet.
        mHeight = msgList.getMeasuredHeight();
        ValueAnimator animator = createDropAnimator(msgList, mHeight, mHeight);
        animator.setDuration(400);
        animator.start();
    }

    //    播放关闭动画
    public void animateClose(final View view,int h) {
        float      mDensity                   = ZimaUtils.getContext().getResources().getDisplayMetrics().density;
        final int  mHiddenViewMeasuredHeight  = (int) (h * mDensity + 0.5);
        // Shrinks from the full pixel height down to 0.
        ValueAnimator animator                = createDropAnimator(view, mHiddenViewMeasuredHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden only when the shrink ends, so the view leaves layout already at height 0;
                // a later animateOpen makes it visible again.
                view.setVisibility(View.GONE);
            }
        });
        animator.setDuration(400);
        animator.start();
    }


    /**
     * Requires animateListOpen to have run on this instance, since it reuses msgHeaderList and
     * mHeight; the animator holds that height for 400 ms and then releases it.
     */
    public void animateListClose() {
        ValueAnimator animator = createDropAnimator(msgHeaderList, mHeight, mHeight);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams layoutParams = msgHeaderList.getLayoutParams();
                // Returns the list to filling its parent once the hold ends.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                msgHeaderList.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Attaches the set to ivCut and gives the set a listener that hides ivCut when it ends;
     * setAnimationListener replaces any listener set earlier on the same AnimationSet.
     */
    public void animal(final ImageView ivCut,final ImageView play, final AnimationSet animationSet){

        ivCut.setAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivCut.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    //消失动画
    public void alphaOut(final ImageView ivBackPortrait,final View portraitBar,final View landTopTitle,final View bottomLand,boolean isLand){
        // One fade from opaque to transparent over 500 ms, shared by both views so they fade
        // together.
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(500);
        // Portrait hides the back image and portrait bar; landscape hides the top title and bottom
        // bar. Views for the other orientation are not touched, so they may be null.
        if(!isLand){

            ivBackPortrait.setAnimation(alpha);
            portraitBar.setAnimation(alpha);
            // Visibility changes right after the fade is attached and does not wait for it to
            // finish.
            ivBackPortrait.setVisibility(View.GONE);
            portraitBar.setVisibility(View.GONE);
        }else {
            landTopTitle.setAnimation(alpha);
            bottomLand.setAnimation(alpha);
            landTopTitle.setVisibility(View.GONE);
            bottomLand.setVisibility(View.GONE);
        }
    }

    //出现动画
    public void alphaInt(final ImageView ivBackPortrait,final PercentLinearLayout portraitBar,final PercentLinearLayout landTopTitle,final PercentLinearLayout bottomLand,boolean isLand){
        // Counterpart of alphaOut: fades from transparent to opaque over 500 ms and shows the
        // views for the current orientation.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);
        if(!isLand){

            ivBackPortrait.setAnimation(alpha);
            portraitBar.setAnimation(alpha);
            ivBackPortrait.setVisibility(View.VISIBLE);
            portraitBar.setVisibility(View.VISIBLE);

        }else {
            landTopTitle.setAnimation(alpha);
            bottomLand.setAnimation(alpha);
            landTopTitle.setVisibility(View.VISIBLE);
            bottomLand.setVisibility(View.VISIBLE);

        }
    }

    //出现动画
    public void alphaInt(final View portraitBar,final View landBottom,boolean isLand){
        // Shows only portraitBar in portrait, or only landBottom in landscape.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);
        if(!isLand){
            portraitBar.setAnimation(alpha);
            portraitBar.setVisibility(View.VISIBLE);
        }else {
            landBottom.setAnimation(alpha);
            landBottom.setVisibility(View.VISIBLE);
        }
    }

    //出现动画
    public void alphaInt(final View portraitBar,final View landBottom,final View portraitBottomBar,boolean isLand){
        // In portrait both portrait bars share the fade; landscape shows only landBottom.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);
        if(!isLand){
            portraitBar.setAnimation(alpha);
            portraitBar.setVisibility(View.VISIBLE);

            portraitBottomBar.setAnimation(alpha);
            portraitBottomBar.setVisibility(View.VISIBLE);

        }else {
            landBottom.setAnimation(alpha);
            landBottom.setVisibility(View.VISIBLE);
        }
    }

    //消失动画
    public  void alphaOut(final View portraitBar,final View landBottom,final View portraitBottomBar,boolean isLand){
        // Hides both portrait bars in portrait, or landBottom alone in landscape, matching the
        // three-view alphaInt.
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(500);
        if(!isLand){
            portraitBar.setAnimation(alpha);
            portraitBar.setVisibility(View.GONE);

            portraitBottomBar.setAnimation(alpha);
            portraitBottomBar.setVisibility(View.GONE);

        }else {
            landBottom.setAnimation(alpha);
            landBottom.setVisibility(View.GONE);
        }
    }

    //消失动画
    public  void alphaOut(final View portraitBar,final View landBottom,boolean isLand){
        // Two-view counterpart of the alphaInt above, one view per orientation.
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(500);
        if(!isLand){
            portraitBar.setAnimation(alpha);
            portraitBar.setVisibility(View.GONE);
        }else {
            landBottom.setAnimation(alpha);
            landBottom.setVisibility(View.GONE);
        }
    }

    //出现动画
    public void  alphaInt(final PercentLinearLayout portraitBar,final ImageView landBottom,final ImageView  over){
        // Ignores orientation and fades all three views in together.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);
        portraitBar.setAnimation(alpha);
        portraitBar.setVisibility(View.VISIBLE);

        landBottom.setAnimation(alpha);
        landBottom.setVisibility(View.VISIBLE);

        over.setAnimation(alpha);
        over.setVisibility(View.VISIBLE);
    }

    //消失动画
    public void alphaOut(final PercentLinearLayout portraitBar,final ImageView landBottom,final ImageView over){
        // Fades out and hides all three views regardless of orientation.
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(500);
        portraitBar.setAnimation(alpha);
        portraitBar.setVisibility(View.GONE);

        landBottom.setAnimation(alpha);
        landBottom.setVisibility(View.GONE);

        over.setAnimation(alpha);
        over.setVisibility(View.GONE);
    }

    //出现动画
    public void alphaInt(final View portraitBar,final View landBottom){

        // Both views fade in whatever the orientation.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);
        portraitBar.setAnimation(alpha);
        portraitBar.setVisibility(View.VISIBLE);

        landBottom.setAnimation(alpha);
        landBottom.setVisibility(View.VISIBLE);

    }

    //消失动画
    public void alphaOut(final View portraitBar,final View landBottom){
        // Both views get the fade and are hidden at once.
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(500);

        portraitBar.setAnimation(alpha);
        portraitBar.setVisibility(View.GONE);

        landBottom.setAnimation(alpha);
        landBottom.setVisibility(View.GONE);
    }

}
