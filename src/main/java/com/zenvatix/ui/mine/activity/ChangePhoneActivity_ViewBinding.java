/*
 * Connects a ChangePhoneActivity's layout views to its fields and sends button clicks to its
 * onClick method. The constructor looks up each required view in the source through the Finder and
 * stores it, cast, in the matching target field. For the back, get-code and next buttons it also
 * keeps the view privately and attaches a debouncing listener that forwards the click to
 * target.onClick. unbind undoes this once: it clears the fields, detaches the listeners and drops
 * the target. A second call throws.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null as "already unbound" and
   * throws.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it attached, since the target field itself
   * is nulled first.
   */
  private View ivBackView;

  private View updatePhoneBtnGetverifyView;

  private View updatePhoneBtnNextView;

  public ChangePhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so the lookup failure
    // reports what required this id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons forward to the same onClick, which has to tell them apart by the view
        // it receives.
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.updatePhoneTvPhoneNumber = finder.findRequiredViewAsType(source, R.id.updatePhone_tv_phoneNumber, "field 'updatePhoneTvPhoneNumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.updatePhone_btn_getverify, "field 'updatePhoneBtnGetverify' and method 'onClick'");
    target.updatePhoneBtnGetverify = finder.castView(view, R.id.updatePhone_btn_getverify, "field 'updatePhoneBtnGetverify'", Button.class);
    updatePhoneBtnGetverifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.updatePhoneEtVerify = finder.findRequiredViewAsType(source, R.id.updatePhone_et_verify, "field 'updatePhoneEtVerify'", EditText.class);
    view = finder.findRequiredView(source, R.id.updatePhone_btn_next, "field 'updatePhoneBtnNext' and method 'onClick'");
    target.updatePhoneBtnNext = finder.castView(view, R.id.updatePhone_btn_next, "field 'updatePhoneBtnNext'", Button.class);
    updatePhoneBtnNextView = view;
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
    // This check is what makes unbind one-shot: target is nulled at the end, so a repeat call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.updatePhoneTvPhoneNumber = null;
    target.updatePhoneBtnGetverify = null;
    target.updatePhoneEtVerify = null;
    target.updatePhoneBtnNext = null;

    // Listeners are detached through the privately kept views because the target fields were
    // already cleared above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    updatePhoneBtnGetverifyView.setOnClickListener(null);
    updatePhoneBtnGetverifyView = null;
    updatePhoneBtnNextView.setOnClickListener(null);
    updatePhoneBtnNextView = null;

    this.target = null;
  }
}
