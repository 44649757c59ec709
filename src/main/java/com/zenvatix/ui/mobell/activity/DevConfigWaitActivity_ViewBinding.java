/*
 * Binds the activity's views and clicks. The constructor looks up each required view by id, casts
 * it into the matching target field, and routes clicks on iv_back, btn_fial and btn_success to
 * target.onClick through debouncing listeners. unbind reverses this by nulling the fields,
 * removing those three listeners and clearing target, and can run only once.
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

public class DevConfigWaitActivity_ViewBinding<T extends DevConfigWaitActivity> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View btnFialView;

  private View btnSuccessView;

  public DevConfigWaitActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSignal = null;
    target.ivWifi = null;
    target.tvStatus = null;
    target.devcongifWaitTime = null;
    target.btnFial = null;
    target.btnSuccess = null;

    // Removing the listener drops the view's reference to the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnFialView.setOnClickListener(null);
    btnFialView = null;
    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;

    this.target = null;
  }
}
