/*
 * Full-screen overlay for a landscape video preview. It inflates its layout, looks up the control
 * icons and two text readouts, and sends taps on the back, cancel, voice, lock, cut and intercom
 * icons and on the controls strip to one caller-supplied listener. Getters hand some of these
 * views to the caller so it can change icons and readouts while the popup is open. The window
 * slides in with the bottom animation, takes focus and draws a background colour from resources.
 */
package com.zenvatix.widget.popwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentRelativeLayout;

import java.io.Serializable;

public class PreviewPopupWindow extends PopupWindow  implements Serializable{

    private View mMenuView;
    private Activity context;
    private LinearLayout mLandpopLayout;
    private ImageView iv_Back;
    private ImageView iv_Cancel;
    private ImageView iv_Voice;
    private ImageView iv_Lock;
    private ImageView iv_Cut;
    private ImageView iv_Intercom;
    private ImageView iv_Wifi;
    private TextView tv_KWH;
    private TextView tv_KB;


    public PreviewPopupWindow(Activity context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.landpreviewvideo, null);
        PercentRelativeLayout popupWindow = (PercentRelativeLayout) mMenuView.findViewById(R.id.popupWindow);
        mLandpopLayout=(LinearLayout)mMenuView.findViewById(R.id.landpop_layout);
        iv_Back=(ImageView)mMenuView.findViewById(R.id.horizontalBack);
        // The lock, cut and cancel icons are wired to the listener but have no getter.
        iv_Cancel = (ImageView) mMenuView.findViewById(R.id.horizontal_cancel);
        iv_Voice = (ImageView) mMenuView.findViewById(R.id.horizontal_voice);
        iv_Lock = (ImageView) mMenuView.findViewById(R.id.horizontal_lock);
        iv_Cut = (ImageView) mMenuView.findViewById(R.id.horizontal_cut);
        iv_Intercom = (ImageView) mMenuView.findViewById(R.id.horizontal_intercom);
        // The wifi icon gets no click listener; the caller reaches it only through get_IV_Wifi.
        iv_Wifi = (ImageView) mMenuView.findViewById(R.id.horizontalWifi);
        // These text readouts take no clicks; the caller sets them through get_TV_KWH and
        // get_TV_KB.
        tv_KWH = (TextView) mMenuView.findViewById(R.id.horizontalKWH);
        tv_KB = (TextView) mMenuView.findViewById(R.id.horizontalKB);
        iv_Back.setOnClickListener(clickListener);
        iv_Intercom.setOnClickListener(clickListener);
        iv_Cut.setOnClickListener(clickListener);
        iv_Lock.setOnClickListener(clickListener);
        iv_Voice.setOnClickListener(clickListener);
        iv_Cancel.setOnClickListener(clickListener);
        // One listener now receives taps from seven views, told apart by the View argument of
        // onClick.
        mLandpopLayout.setOnClickListener(clickListener);

        // Both dimensions are MATCH_PARENT, so the popup covers the whole activity area.
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.landwindwo_bg));
        this.setBackgroundDrawable(dw);

    }

    public LinearLayout getLandpopLayout() {
        return mLandpopLayout;
    }

    public ImageView get_IV_Back() {
        return iv_Back;
    }

    public ImageView get_IV_Voice() {
        return iv_Voice;
    }

    public ImageView get_IV_Wifi() {
        return iv_Wifi;
    }

    public ImageView get_IV_Intercom() {
        return iv_Intercom;
    }

    public TextView get_TV_KWH() {
        return tv_KWH;
    }

    public TextView get_TV_KB() {
        return tv_KB;
    }
}
