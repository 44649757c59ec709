/*
 * Full-width, focusable popup that fades in over a background colour from resources. One clickable
 * area reports to a caller-supplied listener, and getters expose a text view and an image view for
 * the caller to fill in.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvatix.R;
import com.zenvatix.util.ZimaUtils;

public class HeadsUpSharePopWindow extends PopupWindow {

	private View headUpView;

	private Activity activity;

	public TextView getTvNofi() {
		return tvNofi;
	}

	private TextView tvNofi;

	private ImageView imageView;

	public HeadsUpSharePopWindow(Activity activity, View.OnClickListener clickListener) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headUpView = inflater.inflate(R.layout.custom_share_notification, null);
		initPopWindow(clickListener);
	}

	public ImageView getImageView() {
        return imageView;
    }

	private void initPopWindow(View.OnClickListener
                                       clickListener) {
		this.setContentView(headUpView);

		this.setWidth(LayoutParams.MATCH_PARENT);

		this.setHeight(LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);

		this.setAnimationStyle(R.style.AnimationFade);

		// The colour comes from the app-wide context in ZimaUtils rather than the activity passed
		// to the constructor.
		ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(ZimaUtils.getContext(), R.color.landwindwo_bg));
		this.setBackgroundDrawable(dw);

		headUpView.findViewById(R.id.pll_click).setOnClickListener(clickListener);

		// Both views are looked up here, which the constructor does last, so the getters return
		// null only if these ids are absent from the layout.
		tvNofi = (TextView) headUpView.findViewById(R.id.tv_notifi);

		imageView = (ImageView) headUpView.findViewById(R.id.notifi_img);

	}



}
