/*
 * Bottom-sliding popup offering camera, photo and cancel buttons, all wired to one caller-supplied
 * listener. The host activity's window is dimmed to half opacity while the popup is being built,
 * and the dismiss listener sets it back to full opacity.
 */
package com.zenvatix.widget.popwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zenvatix.R;

public class PictureSelectPopWindow extends PopupWindow {
	private View mMenuView;
	private Activity mAc;

	public PictureSelectPopWindow(Activity ac, View.OnClickListener clickListener) {
		super(ac);
		this.mAc = ac;
		LayoutInflater inflater = (LayoutInflater) ac
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.landphotovideo, null);
		
		initPopWindow(clickListener);

	}

	private void initPopWindow(View.OnClickListener clickListener) {

		setContentView(mMenuView);  
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);  
        this.setFocusable(true);  
        this.setAnimationStyle(R.style.AnimBottom);
		String phoneName =Build.MODEL;
		backgroundAlpha(0.5f);
		// On this one device model no background drawable is set here. Every other model gets a
		// fully transparent ColorDrawable.
		if (phoneName.equals("HUAWEI GRA-TL00")) {
		} else {
			ColorDrawable dw = new ColorDrawable(0x0);
			setBackgroundDrawable(dw);
		}
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

		mMenuView.findViewById(R.id.cameraBtn).setOnClickListener(clickListener);
		mMenuView.findViewById(R.id.photoBtn).setOnClickListener(clickListener);
		mMenuView.findViewById(R.id.cancelBtn).setOnClickListener(clickListener);

	}


	/**
	 * Sets the alpha of the whole activity window, from 0 for invisible to 1 for opaque, by
	 * rewriting its layout attributes.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = mAc.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mAc.getWindow().setAttributes(lp);
	}

}
