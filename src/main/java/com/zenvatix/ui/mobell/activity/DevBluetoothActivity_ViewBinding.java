/*
 * Binds DevBluetoothActivity's four view fields to views found in source, and routes clicks on the
 * back icon and the button to its onClick. The two clickable views are kept in fields so that
 * unbind can detach their listeners. Unbind then clears every field and marks the binding spent.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class DevBluetoothActivity_ViewBinding<T extends DevBluetoothActivity> implements Unbinder {
  protected T target;

  private View view2131296635;

  private View view2131296353;

  public DevBluetoothActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup fails when the view is absent; the message names both the field and the onClick
    // method that rely on it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    // A debouncing listener means a rapid double tap does not run onClick twice, for example
    // launching the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAllow = finder.findRequiredViewAsType(source, R.id.iv_allow, "field 'ivAllow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296353 = view;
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
    // A second unbind call fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAllow = null;
    target.btn = null;

    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;

    this.target = null;
  }
}
