/*
 * Fills ForgetPwdActivity's nine view fields from the layout. Clicks on four of them (the back
 * arrow, the country row, the code button and the next button) all go to the single onClick(View),
 * which switches on the view id. Each clickable view is also kept in its own field so that unbind
 * can remove its listener. unbind then nulls every field and the target, and a second call throws.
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

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View pllChooseCityView;

  private View forgetBtnGetverifyView;

  private View btnNextView;

  public ForgetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for the four clickable views. Each is found once, cast to its field type
    // and stored before the next lookup overwrites the local.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView types the view that was already found, so a single lookup serves both the field and
    // the listener.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; the activity's onClick tells the four views apart by its id.
        target.onClick(p0);
      }
    });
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
    // The two inputs take no listener, so they are only found and typed.
    target.forgetEtPhoto = finder.findRequiredViewAsType(source, R.id.forget_et_photo, "field 'forgetEtPhoto'", NotEmojiEditText.class);
    target.forgetEtVerify = finder.findRequiredViewAsType(source, R.id.forget_et_verify, "field 'forgetEtVerify'", NotEmojiEditText.class);
    view = finder.findRequiredView(source, R.id.forget_btn_getverify, "field 'forgetBtnGetverify' and method 'onClick'");
    target.forgetBtnGetverify = finder.castView(view, R.id.forget_btn_getverify, "field 'forgetBtnGetverify'", Button.class);
    forgetBtnGetverifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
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
    target.forgetEtPhoto = null;
    target.forgetEtVerify = null;
    target.forgetBtnGetverify = null;
    target.btnNext = null;

    // Listeners are removed through the views kept here, not through the target's fields, which
    // were nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    pllChooseCityView.setOnClickListener(null);
    pllChooseCityView = null;
    forgetBtnGetverifyView.setOnClickListener(null);
    forgetBtnGetverifyView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Clearing the target last makes any later unbind hit the null check and throw.
    this.target = null;
  }
}
