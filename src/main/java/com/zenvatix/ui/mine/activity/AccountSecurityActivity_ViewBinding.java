/*
 * Connects AccountSecurityActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view in the source and casts it into the matching field. It
 * gives the five clickable views a DebouncingOnClickListener that forwards to target.onClick, and
 * keeps those views so unbind can detach the listeners. unbind clears every field and listener and
 * then the target itself, so a second call throws IllegalStateException.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four View fields serve
   * the same purpose.
   */
  private View ivBackView;

  private View accountPhoneView;

  private View accountUpdatepwdView;

  private View accountNameView;

  private View accountIdcardView;

  public AccountSecurityActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout. The description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses further clicks until the current one has been handled, so
    // rapid taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not stored separately.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.accountTvPhone = finder.findRequiredViewAsType(source, R.id.account_tv_phone, "field 'accountTvPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.account_phone, "field 'accountPhone' and method 'onClick'");
    target.accountPhone = finder.castView(view, R.id.account_phone, "field 'accountPhone'", PercentLinearLayout.class);
    accountPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_updatepwd, "field 'accountUpdatepwd' and method 'onClick'");
    target.accountUpdatepwd = finder.castView(view, R.id.account_updatepwd, "field 'accountUpdatepwd'", PercentLinearLayout.class);
    accountUpdatepwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountTvName = finder.findRequiredViewAsType(source, R.id.account_tv_name, "field 'accountTvName'", TextView.class);
    view = finder.findRequiredView(source, R.id.account_name, "field 'accountName' and method 'onClick'");
    target.accountName = finder.castView(view, R.id.account_name, "field 'accountName'", PercentLinearLayout.class);
    accountNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountIdentity = finder.findRequiredViewAsType(source, R.id.account_identity, "field 'accountIdentity'", TextView.class);
    view = finder.findRequiredView(source, R.id.account_idcard, "field 'accountIdcard' and method 'onClick'");
    target.accountIdcard = finder.castView(view, R.id.account_idcard, "field 'accountIdcard'", PercentLinearLayout.class);
    accountIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTypepwd = finder.findRequiredViewAsType(source, R.id.tv_type_pwd, "field 'tvTypepwd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.accountTvPhone = null;
    target.accountPhone = null;
    target.accountUpdatepwd = null;
    target.accountTvName = null;
    target.accountName = null;
    target.accountIdentity = null;
    target.accountIdcard = null;
    target.tvTypepwd = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    accountPhoneView.setOnClickListener(null);
    accountPhoneView = null;
    accountUpdatepwdView.setOnClickListener(null);
    accountUpdatepwdView = null;
    accountNameView.setOnClickListener(null);
    accountNameView = null;
    accountIdcardView.setOnClickListener(null);
    accountIdcardView = null;

    // Clearing target last marks the binding as released for the guard at the top of unbind.
    this.target = null;
  }
}
