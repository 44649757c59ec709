package com.zenvatix.widget.dailog;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

/**
 * Loads an animation resource for the dialogs. The result is always an AnimationSet: a single
 * animation (such as an alpha) is wrapped in a set of its own, so callers can cast it.
 */
public class OptAnimationLoader {

    public static AnimationSet loadAnimation(Context context, int id) {
        Animation animation = AnimationUtils.loadAnimation(context, id);
        if (animation instanceof AnimationSet) {
            return (AnimationSet) animation;
        }
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        set.setFillAfter(animation.getFillAfter());
        return set;
    }
}
