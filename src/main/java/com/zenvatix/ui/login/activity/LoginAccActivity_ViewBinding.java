/*
 * Connects the views of the account-login layout to the matching fields of a LoginAccActivity, and
 * sends clicks on six of them to the activity's single onClick method. The constructor looks up
 * each view by resource id through the Finder and casts it to the field's type. Each view that
 * gets a listener is also kept in a private field of this class. unbind later uses those fields to
 * detach the listeners after clearing the activity's fields. unbind works once; a second call
 * throws because target is nulled at the end of the first.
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
import com.zenvatix.widget.NotEmojiEditText;
import com.zenvatix.widget.RoundCornerImageView;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class LoginAccActivity_ViewBinding<T extends LoginAccActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is also what
   * marks this binding as already cleared.
   */
  protected T target;

  /**
   * This field and the five view fields below hold every view that received a click listener, so
   * unbind can remove the listeners even after the activity's own fields are nulled.
   */
  private View pllChooseCityView;

  private View btnLoginView;

  private View tvAccountLoginView;

  private View tvRegisterView;

  private View tvForgetPwdView;

  private View ivEyesView;

  /**
   * source is whatever the Finder searches for ids, typically the activity itself; the description
   * strings only label the field or method in the error raised when a required id is missing.
   */
  public LoginAccActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.accountIvAvatar = finder.findRequiredViewAsType(source, R.id.account_iv_avatar, "field 'accountIvAvatar'", RoundCornerImageView.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCityCode = finder.findRequiredViewAsType(source, R.id.tv_city_code, "field 'tvCityCode'", TextView.class);
    // A view that is both a field and a click target is fetched once as a plain View. It is cast
    // separately for the activity field and kept uncast here for unbind.
    view = finder.findRequiredView(source, R.id.pll_choose_city, "field 'pllChooseCity' and method 'onClick'");
    target.pllChooseCity = finder.castView(view, R.id.pll_choose_city, "field 'pllChooseCity'", PercentLinearLayout.class);
    pllChooseCityView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same target.onClick, and the activity tells them apart
        // by the clicked view's id.
        target.onClick(p0);
      }
    });
    // The phone and code inputs are bound as fields only; no click handler is attached to them.
    target.accountEtPhoto = finder.findRequiredViewAsType(source, R.id.account_et_photo, "field 'accountEtPhoto'", NotEmojiEditText.class);
    target.accountEtVerify = finder.findRequiredViewAsType(source, R.id.account_et_verify, "field 'accountEtVerify'", EditText.class);
    view = finder.findRequiredView(source, R.id._btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id._btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'onClick'");
    target.tvAccountLogin = finder.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'", TextView.class);
    tvAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eyes, "field 'ivEyes' and method 'onClick'");
    target.ivEyes = finder.castView(view, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    ivEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches each stored listener, and clears target
   * last so that a repeated call reaches the exception.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.accountIvAvatar = null;
    target.tvCity = null;
    target.tvCityCode = null;
    target.pllChooseCity = null;
    target.accountEtPhoto = null;
    target.accountEtVerify = null;
    target.btnLogin = null;
    target.tvAccountLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.ivEyes = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // view no longer keeps it reachable.
    pllChooseCityView.setOnClickListener(null);
    pllChooseCityView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    ivEyesView.setOnClickListener(null);
    ivEyesView = null;

    // From here on this binding is spent; calling unbind again throws IllegalStateException.
    this.target = null;
  }
}
