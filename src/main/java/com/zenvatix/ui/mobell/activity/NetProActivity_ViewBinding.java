/*
 * Stores NetProActivity's title in its field. A back tap calls the activity's onClick with no
 * arguments, so no view is passed. unbind clears the field, detaches the listener and can run only
 * once.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

/**
 * Binds NetProActivity's title; the back click calls target.onClick().
 */
public class NetProActivity_ViewBinding<T extends NetProActivity> implements Unbinder {
  protected T target;

  /**
   * Back has no activity field, so unbind can reach its listener only through this reference.
   */
  private View ivBackView;

  public NetProActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
