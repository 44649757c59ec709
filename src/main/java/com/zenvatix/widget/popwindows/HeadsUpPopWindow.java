/*
 * Full-width, focusable popup that fades in over a background colour from resources. Its answer
 * and refuse buttons both report to one caller-supplied listener, and the public imageView lets
 * the caller set the notification picture.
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

import com.zenvatix.R;
import com.zenvatix.util.ZimaUtils;

public class HeadsUpPopWindow extends PopupWindow {

	private View headUpView;

	private Activity activity;

	public ImageView imageView ;


	public HeadsUpPopWindow(Activity activity,
							View.OnClickListener clickListener) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headUpView = inflater.inflate(R.layout.custom_notification, null);
		imageView = (ImageView) headUpView.findViewById(R.id.notifi_img);
		initPopWindow(clickListener);
	}


	private void initPopWindow(View.OnClickListener listener) {
		this.setContentView(headUpView);

		this.setWidth(LayoutParams.MATCH_PARENT);

		this.setHeight(LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);

		this.setAnimationStyle(R.style.AnimationFade);

		// The colour is resolved with the app-wide context from ZimaUtils, not the activity
		// argument, which the constructor uses only to get the inflater.
		ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(ZimaUtils.getContext(), R.color.landwindwo_bg));
		this.setBackgroundDrawable(dw);

		headUpView.findViewById(R.id.notifi_answer).setOnClickListener(listener);
		headUpView.findViewById(R.id.notifi_refuse).setOnClickListener(listener);
	}



}
