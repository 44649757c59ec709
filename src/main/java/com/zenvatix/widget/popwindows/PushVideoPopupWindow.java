/*
 * Full-screen overlay for a running landscape video session. It inflates its layout and exposes
 * the device-name text, the chronometer, the icons and the control rows through getters. Taps on
 * the back and over icons, the turn, mute, cut and luck rows and the controls strip go to one
 * caller-supplied listener. A tap that reaches the root layout hides the back icon and, 100 ms
 * later, dismisses the popup and hides the virtual buttons through ZimaUtils.
 */
package com.zenvatix.widget.popwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.percent.PercentRelativeLayout;

import java.io.Serializable;

public class PushVideoPopupWindow extends PopupWindow  implements Serializable {

    private View mMenuView;

    /**
     * Only looked up here, never started; the caller drives it through getTime.
     */
    private Chronometer time;

    private TextView tv_devName;

    public TextView getTv_devName() {
        return tv_devName;
    }

    public Chronometer getTime() {
        return time;
    }

    /**
     * Returns the same back icon as getIv_Back.
     */
    public ImageView get_IV_Back() {
        return iv_Back;
    }

    public ImageView getIv_over() {
        return iv_over;
    }

    private ImageView iv_Back;
    private ImageView iv_turn;
    private ImageView iv_over;
    private ImageView iv_mute;
    private ImageView iv_cut;
    private ImageView iv_luck;

    public ImageView getIv_Back() {
        return iv_Back;
    }

    /**
     * These rows receive the turn, mute, cut and luck taps; their icons carry no listener of their
     * own.
     */
    private LinearLayout landpopLayout;
    private LinearLayout turn_llt;
    private LinearLayout mute_llt;
    private LinearLayout cut_llt;
    private LinearLayout luck_llt;

    public LinearLayout getTurn_llt() {
        return turn_llt;
    }

    public LinearLayout getMute_llt() {
        return mute_llt;
    }

    public LinearLayout getCut_llt() {
        return cut_llt;
    }

    public LinearLayout getLuck_llt() {
        return luck_llt;
    }

    /**
     * context is final so the delayed dismiss runnable below can capture it.
     */
    public PushVideoPopupWindow(final Activity context, View.OnClickListener clickListener) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.landpushvideo, null);
        // Root of the inflated layout, used only for the tap-to-dismiss listener at the end.
        PercentRelativeLayout landpushvideo = (PercentRelativeLayout) mMenuView.findViewById(R.id.landpushvideo);
        iv_Back = (ImageView) mMenuView.findViewById(R.id.horizontal_land_Back);
        tv_devName = (TextView) mMenuView.findViewById(R.id.horizontal_land_devname);
        time = (Chronometer) mMenuView.findViewById(R.id.horizontal_land_timer);
        turn_llt = (LinearLayout) mMenuView.findViewById(R.id.pushvideo_land_turn_pll);
        mute_llt = (LinearLayout) mMenuView.findViewById(R.id.pushvideo_land_mute_pll);
        cut_llt = (LinearLayout) mMenuView.findViewById(R.id.pushvideo_land_cut_pll);
        luck_llt = (LinearLayout) mMenuView.findViewById(R.id.pushvideo_land_luck_pll);
        landpopLayout = (LinearLayout) mMenuView.findViewById(R.id.pushvideo_landpop_layout);
        iv_over = (ImageView) mMenuView.findViewById(R.id.pushvideo_land_over);
        iv_mute = (ImageView) mMenuView.findViewById(R.id.pushvideo_land_mute_iv);
        iv_cut = (ImageView) mMenuView.findViewById(R.id.pushvideo_land_cut_iv);
        iv_luck = (ImageView) mMenuView.findViewById(R.id.pushvideo_land_luck_iv);
        iv_mute = (ImageView) mMenuView.findViewById(R.id.pushvideo_land_mute_iv);
        iv_turn = (ImageView) mMenuView.findViewById(R.id.pushvideo_land_turn_iv);

        // Each of the cut, luck and turn rows is passed to ZimaUtils.setTouch with its icon and a
        // pair of images; the mute row is not.
        ZimaUtils.setTouch(context, cut_llt, iv_cut, R.mipmap.pushvideo_land_cut_1, R.mipmap.pushvideo_land_cut_2);
        ZimaUtils.setTouch(context, luck_llt, iv_luck, R.mipmap.pushvideo_land_luck_1, R.mipmap.pushvideo_land_luck_2);
        ZimaUtils.setTouch(context, turn_llt, iv_turn, R.mipmap.pushvideo_land_turn_1, R.mipmap.pushvideo_land_turn_2);


        iv_Back.setOnClickListener(clickListener);
        iv_over.setOnClickListener(clickListener);
        turn_llt.setOnClickListener(clickListener);
        mute_llt.setOnClickListener(clickListener);
        cut_llt.setOnClickListener(clickListener);
        luck_llt.setOnClickListener(clickListener);
        // Android delivers a tap to the deepest clickable view under it. When these views sit
        // inside landpushvideo, taps on them reach this listener and not the root's dismiss
        // listener below.
        landpopLayout.setOnClickListener(clickListener);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.landwindwo_bg));
        this.setBackgroundDrawable(dw);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // The back icon is hidden at once. The dismissal is posted through that icon's message
        // queue and runs 100 ms later on the UI thread, after which the activity's virtual buttons
        // are hidden.
        landpushvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_Back.setVisibility(View.INVISIBLE);
                iv_Back.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        ZimaUtils.hideVirtualButtons(context);
                    }
                }, 100);
            }
        });
    }

    /**
     * The caller uses this getter to change the mute icon; the mute row, not the icon, takes the
     * taps.
     */
    public ImageView getIv_mute() {
        return iv_mute;
    }
}
