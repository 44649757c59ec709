package com.zenvatix.help;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drives a two-step card flip. The first step's end triggers displayNext, and the last step runs
 * on its own.
 */
public class RotationHelper {
    DisplayNextView displayNext;

    public RotationHelper(Activity con, View view, int order) {
        displayNext = new DisplayNextView(con, order, view);
    }

    /**
     * Setup the animation to run for the current card being shown
     */
    public void applyFirstRotation(ViewGroup mCurrCard, float start, float end) {
        // Find the center of the container
        final float centerX = mCurrCard.getWidth() / 2.0f;
        // The pivot is the card's centre. For example, a 320 by 384 view gives 160, 192.
        final float centerY = mCurrCard.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);
        // Each half lasts 50 ms. Fill-after keeps the final angle once it ends.
        rotation.setDuration(50);
        rotation.setFillAfter(true);
        // Only the first half has a listener, which starts the next step when it finishes.
        rotation.setAnimationListener(displayNext);
        mCurrCard.startAnimation(rotation);
    }

    /**
     * Setup the animation to run for the next card
     */
    public void applyLastRotation(ViewGroup mCurrCard, float start, float end) {
        final float centerX = mCurrCard.getWidth() / 2.0f;
        final float centerY = mCurrCard.getHeight() / 2.0f;

        // Create a new 3D rotation around the card's centre
        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, false);
        rotation.setDuration(50);
        rotation.setFillAfter(true);
        mCurrCard.startAnimation(rotation);
    }
}
