/*
 * Stores DevDiagnosticDetailActivity's back arrow and title in its fields. A back tap calls the
 * activity's onClick with no arguments, so the clicked view is not passed on. unbind clears both
 * fields and the listener and can run only once.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

/**
 * Binds DevDiagnosticDetailActivity's views; the back click calls target.onClick().
 */
public class DevDiagnosticDetailActivity_ViewBinding<T extends DevDiagnosticDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener, because its closure holds target.
   */
  private View ivBackView;

  public DevDiagnosticDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if iv_back is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
