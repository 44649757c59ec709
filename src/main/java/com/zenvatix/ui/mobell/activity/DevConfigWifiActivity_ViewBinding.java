/*
 * Wires the activity's views for Butter Knife. The constructor looks up each required view by id
 * through Finder, stores it in the target's field, and routes clicks on the back, failure and
 * success views to target.onClick through debouncing listeners. unbind reverses this by nulling
 * the fields and removing the listeners, and a second call throws.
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

public class DevConfigWifiActivity_ViewBinding<T extends DevConfigWifiActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View ivBackView;

  private View btnFialView;

  private View btnSuccessView;

  public DevConfigWifiActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the error raised when the
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOver = finder.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
    target.ivSignal = finder.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
    target.ivWifi = finder.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.devcongifWaitTime = finder.findRequiredViewAsType(source, R.id.devcongif_wait_time, "field 'devcongifWaitTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_fial, "field 'btnFial' and method 'onClick'");
    target.btnFial = finder.castView(view, R.id.btn_fial, "field 'btnFial'", Button.class);
    btnFialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_success, "field 'btnSuccess' and method 'onClick'");
    target.btnSuccess = finder.castView(view, R.id.btn_success, "field 'btnSuccess'", Button.class);
    btnSuccessView = view;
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
    // A null target marks bindings that were already cleared, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOver = null;
    target.ivSignal = null;
    target.ivWifi = null;
    target.tvStatus = null;
    target.devcongifWaitTime = null;
    target.btnFial = null;
    target.btnSuccess = null;

    // Detaching the listeners drops their references to the target, so the views no longer call
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnFialView.setOnClickListener(null);
    btnFialView = null;
    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;

    // Clearing target last lets a later unbind detect the cleared state.
    this.target = null;
  }
}
