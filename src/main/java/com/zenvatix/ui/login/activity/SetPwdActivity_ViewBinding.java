/*
 * Connects SetPwdActivity to its layout. The constructor looks up five views by id and assigns
 * them to the activity's fields. For the back and submit buttons it also attaches debouncing
 * listeners that forward to onClick. unbind nulls those fields, removes both listeners and clears
 * the target, and it throws if called a second time.
 */
package com.zenvatix.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class SetPwdActivity_ViewBinding<T extends SetPwdActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View resetBtnResetView;

  public SetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title and both password fields are only looked up and stored; they get no listener, so no
    // reference to them is kept here.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.resetEtPwd = finder.findRequiredViewAsType(source, R.id.reset_et_pwd, "field 'resetEtPwd'", EditText.class);
    target.resetEtPwdtoo = finder.findRequiredViewAsType(source, R.id.reset_et_pwdtoo, "field 'resetEtPwdtoo'", EditText.class);
    view = finder.findRequiredView(source, R.id.reset_btn_reset, "field 'resetBtnReset' and method 'onClick'");
    target.resetBtnReset = finder.castView(view, R.id.reset_btn_reset, "field 'resetBtnReset'", Button.class);
    resetBtnResetView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.resetEtPwd = null;
    target.resetEtPwdtoo = null;
    target.resetBtnReset = null;

    // Only the two views with listeners are held, so only they need detaching.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    resetBtnResetView.setOnClickListener(null);
    resetBtnResetView = null;

    this.target = null;
  }
}
