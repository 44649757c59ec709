/*
 * Finds TelPhoneActivity's back image, title and number views by id, and fails at construction if
 * one is missing or has the wrong type. The back and call views get listeners that both reach the
 * same onClick. Both are kept privately so unbind() can remove those listeners. unbind() may run
 * once only.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

/**
 * Binds TelPhoneActivity's views; back and the call button go to target.onClick.
 */
public class TelPhoneActivity_ViewBinding<T extends TelPhoneActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View telPhoneCallView;

  public TelPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single lookup gives both the ivBack field and its click target.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed along, so onClick can branch on its id between back and call.
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tel_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // The call button has no activity field. This private reference exists only so unbind can
    // detach it.
    view = finder.findRequiredView(source, R.id.tel_phone_call, "method 'onClick'");
    telPhoneCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvPhoneNumber = null;

    // Both listeners capture the activity, and removing them drops that reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    telPhoneCallView.setOnClickListener(null);
    telPhoneCallView = null;

    this.target = null;
  }
}
