package com.zenvatix.widget.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout used throughout the layouts under this name. Children are sized by their plain
 * layout_width/layout_height.
 */
public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
