/*
 * Fills UpdatePwdActivity's view fields from its layout and routes clicks on the back and confirm
 * views to onClick. Each required view is looked up in source and cast into its field; the two
 * clickable views are also kept here with a debouncing listener attached. unbind nulls the fields,
 * detaches those listeners and drops the target, and a second call throws.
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

public class UpdatePwdActivity_ViewBinding<T extends UpdatePwdActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.ivBack because unbind clears the activity fields before it detaches the
   * listeners.
   */
  private View view2131296635;

  private View view2131297211;

  public UpdatePwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The three password fields have no click handler, so only their typed lookup is needed.
    target.updatepwdEtOldpwd = finder.findRequiredViewAsType(source, R.id.updatepwd_et_oldpwd, "field 'updatepwdEtOldpwd'", EditText.class);
    target.updatepwdEtNewpwd = finder.findRequiredViewAsType(source, R.id.updatepwd_et_newpwd, "field 'updatepwdEtNewpwd'", EditText.class);
    target.updatepwdEtConfirmpwd = finder.findRequiredViewAsType(source, R.id.updatepwd_et_confirmpwd, "field 'updatepwdEtConfirmpwd'", EditText.class);
    // findRequiredView throws if the confirm button is missing from the layout, naming the field
    // and method in the message.
    view = finder.findRequiredView(source, R.id.updatepwd_btn_confirmupdate, "field 'updatepwdBtnConfirmupdate' and method 'onClick'");
    target.updatepwdBtnConfirmupdate = finder.castView(view, R.id.updatepwd_btn_confirmupdate, "field 'updatepwdBtnConfirmupdate'", Button.class);
    view2131297211 = view;
    // The debouncing listener drops a click that comes right after another before forwarding to
    // onClick, limiting repeated password requests.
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
    target.updatepwdEtOldpwd = null;
    target.updatepwdEtNewpwd = null;
    target.updatepwdEtConfirmpwd = null;
    target.updatepwdBtnConfirmupdate = null;

    // Listeners are cleared through these stored views, so the views stop referring back to the
    // activity.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;

    this.target = null;
  }
}
