/*
 * Binds ImportDevActivity's device-id EditText and its confirm text into the activity's fields.
 * Confirm and back both pass the tapped view to target.onClick(View), which must tell them apart
 * by id. unbind clears the two fields, detaches both listeners and can run once.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

/**
 * Binds ImportDevActivity's id field and confirm button; back and confirm go to target.onClick.
 */
public class ImportDevActivity_ViewBinding<T extends ImportDevActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * Kept separately from target.tvConfirm so the listener can still be detached after that field
   * has been set to null.
   */
  private View tvConfirmView;

  public ImportDevActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // captureDevid gets no listener here, so reading or checking its text is left to the activity.
    target.captureDevid = finder.findRequiredViewAsType(source, R.id.capture_devid, "field 'captureDevid'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow has no field, and its reference lives only in ivBackView.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.captureDevid = null;
    target.tvConfirm = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
