package com.zenvatix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Scroll view around the video picture of the answer and preview screens. It scrolls sideways:
 * the answer screen centres a detected face with smoothScrollTo(x, 0).
 */
public class MyScrollView extends HorizontalScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
