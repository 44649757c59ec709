/*
 * Connects the views of the code-login layout to a LoginCodeActivity's fields and routes clicks on
 * six of them to its onClick method. Views are found by id through the Finder and cast to each
 * field's declared type. Every view given a listener is also held in a private field, so unbind
 * can strip the listeners after clearing the activity's fields. One unbind per binding is allowed;
 * target is nulled at the end of the first call, and a second call throws.
 */
package com.zenvatix.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.NotEmojiEditText;
import com.zenvatix.widget.RoundCornerImageView;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class LoginCodeActivity_ViewBinding<T extends LoginCodeActivity> implements Unbinder {
  /**
   * The bound activity; being null means unbind has already run.
   */
  protected T target;

  /**
   * This and the next five view fields keep the click-bound views for unbind, independent of the
   * activity fields that unbind nulls first.
   */
  private View pllChooseCityView;

  private View fastBtnGetverifyView;

  private View fastBtnLoginView;

  private View tvAccountLoginView;

  private View tvRegisterView;

  private View tvForgetPwdView;

  /**
   * Lookups run in layout-field order; a missing required id stops the constructor with an error
   * naming the field or method from the description string.
   */
  public LoginCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fastIvAvatar = finder.findRequiredViewAsType(source, R.id.fast_iv_avatar, "field 'fastIvAvatar'", RoundCornerImageView.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCityCode = finder.findRequiredViewAsType(source, R.id.tv_city_code, "field 'tvCityCode'", TextView.class);
    // The view is fetched once as a View, then cast for the activity field, and the uncast
    // reference is kept for unbind.
    view = finder.findRequiredView(source, R.id.pll_choose_city, "field 'pllChooseCity' and method 'onClick'");
    target.pllChooseCity = finder.castView(view, R.id.pll_choose_city, "field 'pllChooseCity'", PercentLinearLayout.class);
    pllChooseCityView = view;
    // Debouncing drops repeated clicks until the current one is processed, which guards the code
    // request and login against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which branches on the view id.
        target.onClick(p0);
      }
    });
    target.fastEtPhoto = finder.findRequiredViewAsType(source, R.id.fast_et_photo, "field 'fastEtPhoto'", NotEmojiEditText.class);
    // The code input is cast to NotEmojiEditText here, matching the field type declared on the
    // activity.
    target.fastEtVerify = finder.findRequiredViewAsType(source, R.id.fast_et_verify, "field 'fastEtVerify'", NotEmojiEditText.class);
    view = finder.findRequiredView(source, R.id.fast_btn_getverify, "field 'fastBtnGetverify' and method 'onClick'");
    target.fastBtnGetverify = finder.castView(view, R.id.fast_btn_getverify, "field 'fastBtnGetverify'", Button.class);
    fastBtnGetverifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fast_btn_login, "field 'fastBtnLogin' and method 'onClick'");
    target.fastBtnLogin = finder.castView(view, R.id.fast_btn_login, "field 'fastBtnLogin'", Button.class);
    fastBtnLoginView = view;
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
  }

  /**
   * Order: activity fields, then the listeners on the stored views, then target itself.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.fastIvAvatar = null;
    target.tvCity = null;
    target.tvCityCode = null;
    target.pllChooseCity = null;
    target.fastEtPhoto = null;
    target.fastEtVerify = null;
    target.fastBtnGetverify = null;
    target.fastBtnLogin = null;
    target.tvAccountLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;

    // Detaching the listener breaks the link from each view to the activity captured by the
    // anonymous class.
    pllChooseCityView.setOnClickListener(null);
    pllChooseCityView = null;
    fastBtnGetverifyView.setOnClickListener(null);
    fastBtnGetverifyView = null;
    fastBtnLoginView.setOnClickListener(null);
    fastBtnLoginView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;

    // Nulling target last makes any later unbind call throw IllegalStateException.
    this.target = null;
  }
}
