/*
 * Builds its whole view tree in code in onCreate and then pushes the stored texts and flags into
 * it through refresh. Setters may be called before or after show: before onCreate the views are
 * null, so refresh returns early and only the fields keep the values, which onCreate applies at
 * its end. Taps on both buttons arrive at this dialog's onClick, which picks the listener by the
 * view that was tapped.
 */
package com.zenvatix.widget.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert dialog with an icon for its type, a title, a content text, a confirm button and an
 * optional cancel button (shown after showCancelButton(true)). The setters return the dialog so
 * they can be chained. A button without a listener just closes the dialog; a listener that is set
 * decides itself whether to dismiss.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 0;
    /**
     * Only WARNING_TYPE changes the layout by adding the round icon; NORMAL_TYPE and any other
     * value show no icon.
     */
    public static final int WARNING_TYPE = 3;

    private final int alertType;
    private String titleText;
    private String contentText;
    private String confirmText;
    private String cancelText;
    private boolean showCancel;
    private boolean titleVisible = true;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;
    private TextView cancelButton;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        confirmText = context.getString(android.R.string.ok);
        cancelText = context.getString(android.R.string.cancel);
        // Back dismisses the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context ctx = getContext();
        int pad = dp(20);

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        // This rounded white background is the visible card; the window's own background is made
        // transparent further down so that its corners show.
        root.setBackground(rounded(Color.WHITE));

        if (alertType == WARNING_TYPE) {
            TextView icon = new TextView(ctx);
            icon.setText("!");
            icon.setTextColor(Color.WHITE);
            icon.setTypeface(Typeface.DEFAULT_BOLD);
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            icon.setGravity(Gravity.CENTER);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.rgb(0xF8, 0xBB, 0x86));
            icon.setBackground(circle);
            root.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));
        }

        titleView = text(ctx, 19, Color.rgb(0x57, 0x57, 0x57));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView, wrap(dp(12)));
        contentView = text(ctx, 15, Color.rgb(0x79, 0x79, 0x79));
        root.addView(contentView, wrap(dp(10)));

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = button(ctx, Color.rgb(0xD0, 0xD0, 0xD0));
        confirmButton = button(ctx, Color.rgb(0xAE, 0xDE, 0xF4));
        // Width 0 with weight 1 makes the two buttons split the row equally after their 6 dp side
        // margins; cancel is added first, so it sits left of confirm, which gets a copy of these
        // params.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(40), 1);
        lp.setMargins(dp(6), 0, dp(6), 0);
        buttons.addView(cancelButton, lp);
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(lp));
        // The top margin is set after addView through getLayoutParams, which returns the params
        // object just passed in, before any layout pass reads it.
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) buttons.getLayoutParams()).topMargin = dp(20);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attrs = window.getAttributes();
            // Width is 85% of the screen width in pixels, for example 918 px on a 1080 px wide
            // screen.
            attrs.width = (int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(attrs);
        }
        // Applies any values set before the dialog was first shown.
        refresh();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.75, dp(6) is 10.5 + 0.5 = 11.0, giving 11.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(6));
        return bg;
    }

    private TextView text(Context ctx, int sp, int color) {
        TextView tv = new TextView(ctx);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private TextView button(Context ctx, int color) {
        TextView tv = text(ctx, 16, Color.WHITE);
        tv.setBackground(rounded(color));
        tv.setOnClickListener(this);
        return tv;
    }

    private LinearLayout.LayoutParams wrap(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }

    /** Copies the current texts and flags into the views once they exist. */
    private void refresh() {
        if (titleView == null) {
            return;
        }
        titleView.setText(titleText);
        // The title shows only if setTitleVisib was never called and a title is set; a null
        // content hides its line too, while the confirm button is always shown.
        titleView.setVisibility(titleVisible && titleText != null ? View.VISIBLE : View.GONE);
        contentView.setText(contentText);
        contentView.setVisibility(contentText != null ? View.VISIBLE : View.GONE);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        refresh();
        return this;
    }

    /** Hides the title line. */
    public void setTitleVisib() {
        // Returns nothing, so unlike the other setters it ends a chain; titleVisible is only ever
        // set to false.
        titleVisible = false;
        refresh();
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        // Listeners are read only when a button is tapped, so no refresh is needed here.
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button is taken as the cancel button; only the two
        // buttons are given this click listener.
        OnSweetClickListener listener = v == confirmButton ? confirmClickListener : cancelClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    /**
     * Told when the button it was set on is tapped.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
