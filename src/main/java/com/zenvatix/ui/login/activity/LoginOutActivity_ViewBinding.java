/*
 * Binds the three views of the logout notice to LoginOutActivity fields and routes taps on the OK
 * view to its no-argument onClick. unbind clears those fields, removes the listener and nulls
 * target, so a second call throws.
 */
package com.zenvatix.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class LoginOutActivity_ViewBinding<T extends LoginOutActivity> implements Unbinder {
  protected T target;

  private View tvOkView;

  public LoginOutActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.loginOutView = finder.findRequiredViewAsType(source, R.id.pll_login_out, "field 'loginOutView'", PercentLinearLayout.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The OK view gets only a listener, not a field; it is kept here solely so unbind can remove
    // that listener.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.loginOutView = null;
    target.tvContent = null;
    target.tvTitle = null;

    // Clearing the listener drops the view's captured reference to the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
