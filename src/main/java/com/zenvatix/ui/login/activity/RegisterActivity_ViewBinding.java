/*
 * Connects RegisterActivity to its layout. The constructor finds each required view by id, casts
 * it to the field's type and assigns it to the activity. For the five clickable ids it also
 * attaches a debouncing listener that forwards to the activity's onClick. Views that have
 * listeners are held here so unbind can detach them. unbind clears every field it set, removes
 * those listeners and drops the target, so it can run only once.
 */
package com.zenvatix.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.NotEmojiEditText;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind sees that and throws.
   */
  protected T target;

  private View ivBackView;

  private View pllChooseCityView;

  private View registerBtnGetverifyView;

  private View btnRegisterView;

  private View agreeRuleView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names what needs the view and appears in the error raised when the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get just a typed lookup, with no listener and no reference kept here.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCityCode = finder.findRequiredViewAsType(source, R.id.tv_city_code, "field 'tvCityCode'", TextView.class);
    view = finder.findRequiredView(source, R.id.pll_choose_city, "field 'pllChooseCity' and method 'onClick'");
    target.pllChooseCity = finder.castView(view, R.id.pll_choose_city, "field 'pllChooseCity'", PercentLinearLayout.class);
    pllChooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerEtPhoto = finder.findRequiredViewAsType(source, R.id.register_et_photo, "field 'registerEtPhoto'", NotEmojiEditText.class);
    target.registerEtVerify = finder.findRequiredViewAsType(source, R.id.register_et_verify, "field 'registerEtVerify'", NotEmojiEditText.class);
    view = finder.findRequiredView(source, R.id.register_btn_getverify, "field 'registerBtnGetverify' and method 'onClick'");
    target.registerBtnGetverify = finder.castView(view, R.id.register_btn_getverify, "field 'registerBtnGetverify'", Button.class);
    registerBtnGetverifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_next, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // agree_rule only feeds the click handler and the activity has no field for it, so unbind
    // clears nothing on the target for it but still detaches its listener.
    view = finder.findRequiredView(source, R.id.agree_rule, "method 'onClick'");
    agreeRuleView = view;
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
    target.tvCity = null;
    target.tvCityCode = null;
    target.pllChooseCity = null;
    target.registerEtPhoto = null;
    target.registerEtVerify = null;
    target.registerBtnGetverify = null;
    target.btnRegister = null;

    // Listeners are removed so these views stop calling into an activity whose fields are now
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    pllChooseCityView.setOnClickListener(null);
    pllChooseCityView = null;
    registerBtnGetverifyView.setOnClickListener(null);
    registerBtnGetverifyView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    agreeRuleView.setOnClickListener(null);
    agreeRuleView = null;

    this.target = null;
  }
}
