/*
 * Bottom-sliding popup whose man, feman and cancel buttons all report to one caller-supplied
 * listener. The host activity's window is dimmed to half opacity as soon as the popup is built,
 * not when it is shown. The dismiss listener sets it back to full opacity through the same
 * backgroundAlpha method.
 */
package com.zenvatix.widget.popwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zenvatix.R;

public class ChooseSexPopWindow extends PopupWindow {
	private View mMenuView;
	private Button bt_cancel;
	private Button bt_man;
	private Button bt_femain;
	private String text;
	private String currentSex="M";
	private Activity mAc;

	public ChooseSexPopWindow(Activity ac, View.OnClickListener clickListener) {
		super(ac);
		this.mAc = ac;
		LayoutInflater inflater = (LayoutInflater) ac
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.land_choose_sex, null);

		initPopWindow(clickListener);

	}

	private void initPopWindow(View.OnClickListener clickListener) {

		setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new BitmapDrawable());
		backgroundAlpha(0.5f);
		// On this one device model the empty BitmapDrawable set above stays as the background.
		// Every other model replaces it with a fully transparent ColorDrawable.
		if (Build.MODEL.equals("HUAWEI GRA-TL00")) {
		} else {
			ColorDrawable dw2 = new ColorDrawable(0x0);
			setBackgroundDrawable(dw2);
		}
		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);

			}
		});

		// These ids must exist in the inflated layout, or findViewById returns null and the
		// setOnClickListener calls below throw.
		bt_cancel = (Button) mMenuView.findViewById(R.id.cancelup);
		bt_man = (Button) mMenuView.findViewById(R.id.man);
		bt_femain = (Button) mMenuView.findViewById(R.id.feman);


		bt_cancel.setOnClickListener(clickListener);
		bt_femain.setOnClickListener(clickListener);
		bt_man.setOnClickListener(clickListener);

	}

	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = mAc.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mAc.getWindow().setAttributes(lp);
	}

    public void setText(String text) {
    }
}
