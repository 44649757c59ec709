/*
 * Counts down on a verify button: each tick disables it and shows whole seconds left, and the
 * finish restores its text, click and background. The timer registers on the button so that
 * detaching it from the window cancels the countdown; detach and finish both unregister it.
 */
package com.zenvatix.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvatix.R;

/*
 * 倒计时的工具类 
 */ 
public class TimeCount extends CountDownTimer implements View.OnAttachStateChangeListener {

	private TextView tv;

	public TimeCount(long millisInFuture, long countDownInterval, Button tv) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		this.tv = tv;
		// The countdown ends with its screen: it is cancelled when the button leaves the window.
		tv.addOnAttachStateChangeListener(this);
	}

	@Override
	public void onViewAttachedToWindow(View v) {
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		cancel();
		tv.removeOnAttachStateChangeListener(this);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		tv.setClickable(false);
		// Integer division truncates, so 59,400 ms left shows 59 followed by the second string.
		tv.setText((millisUntilFinished / 1000)
				+ ZimaUtils.getContext().getString(R.string.second));
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		tv.setText(ZimaUtils.getContext().getString(R.string.getverify));
		tv.setClickable(true);
		tv.setBackgroundResource(R.drawable.btn_verify);
		tv.removeOnAttachStateChangeListener(this);
	}
}
