/*
 * Builds its whole content in onCreate: a rounded translucent box with a spinner inside, set as
 * the dialog content in a transparent, undimmed window.
 */
package com.zenvatix.widget.spinfadelloader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading dialog: a spinner on a small dark rounded square, over an undimmed screen. The owner
 * dismisses it when the work is done; Back cancels it, a touch outside does not.
 */
public class CustomWaitProgress extends Dialog {

    public CustomWaitProgress(Context context) {
        super(context);
        // Only touches outside the dialog are kept from cancelling it; the default cancelable
        // setting, and with it Back, is left as it is.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        int size = (int) (80 * density);
        int pad = (int) (20 * density);

        FrameLayout box = new FrameLayout(getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.argb(0xCC, 0x22, 0x22, 0x22));
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        box.setPadding(pad, pad, pad, pad);
        // The spinner takes the box size minus the padding on both sides: 80dp - 2×20dp = 40dp
        // square.
        box.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(size - 2 * pad, size - 2 * pad));
        setContentView(box, new FrameLayout.LayoutParams(size, size));

        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded box visible, and a dim
            // amount of 0 keeps the screen behind at full brightness.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }
}
