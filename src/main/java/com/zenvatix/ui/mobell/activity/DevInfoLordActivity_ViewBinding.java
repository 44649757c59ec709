/*
 * Binds the device-info screen. The share-users text, the title and the reset row become activity
 * fields. Debouncing listeners go on the back arrow and the message, share, shift, network,
 * storage, reset, diagnostics, study and delete rows, and each passes the clicked view to
 * target.onClick, which picks the action by the view's id. Every listener-bearing view is also
 * held here as a plain View so unbind can detach it. unbind can run only once.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentRelativeLayout;

/**
 * Binds DevInfoLordActivity's views; the ten setting rows go to target.onClick.
 */
public class DevInfoLordActivity_ViewBinding<T extends DevInfoLordActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these View fields is set only in the constructor, and unbind clears each one after
   * removing its listener.
   */
  private View ivBackView;

  private View devInfoMessageView;

  private View devInfoDevShareView;

  private View devInfoDevShiftView;

  private View devInfoNetworkView;

  private View devInfoDevStorageView;

  private View devInfoDevResetView;

  private View devInfoDevDiagnoView;

  private View devInfoStudyView;

  private View devInfoDeldevView;

  public DevInfoLordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // devInfoShareUsers is a text field with no click handling.
    target.devInfoShareUsers = finder.findRequiredViewAsType(source, R.id.devInfo_shareUsers, "field 'devInfoShareUsers'", TextView.class);
    // devInfoDevReset is the only clickable row also kept as an activity field. castView throws if
    // the layout puts anything other than a PercentRelativeLayout at this id.
    view = finder.findRequiredView(source, R.id.devInfo_devReset, "field 'devInfoDevReset' and method 'onClick'");
    target.devInfoDevReset = finder.castView(view, R.id.devInfo_devReset, "field 'devInfoDevReset'", PercentRelativeLayout.class);
    // The same reset view is also stored here so unbind can detach its listener after the target
    // field has already been set to null.
    devInfoDevResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // From here on, each row is looked up only to get a listener, and its reference lives only in
    // this binding.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every row gets its own listener instance, but each one runs the same call, so onClick must
    // switch on the id.
    view = finder.findRequiredView(source, R.id.devInfo_message, "method 'onClick'");
    devInfoMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.devInfo_devShare, "method 'onClick'");
    devInfoDevShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.devInfo_devShift, "method 'onClick'");
    devInfoDevShiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.devInfo_network, "method 'onClick'");
    devInfoNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.devInfo_devStorage, "method 'onClick'");
    devInfoDevStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.devInfo_devDiagno, "method 'onClick'");
    devInfoDevDiagnoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.devInfo_study, "method 'onClick'");
    devInfoStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in order, so if devInfo_deldev is missing, the exception comes after all the
    // earlier listeners have been attached.
    view = finder.findRequiredView(source, R.id.devInfo_deldev, "method 'onClick'");
    devInfoDeldevView = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the three target fields are set to null here. Rows without fields are released through
    // this binding's own references below.
    target.devInfoShareUsers = null;
    target.devInfoDevReset = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    devInfoMessageView.setOnClickListener(null);
    devInfoMessageView = null;
    devInfoDevShareView.setOnClickListener(null);
    devInfoDevShareView = null;
    devInfoDevShiftView.setOnClickListener(null);
    devInfoDevShiftView = null;
    devInfoNetworkView.setOnClickListener(null);
    devInfoNetworkView = null;
    devInfoDevStorageView.setOnClickListener(null);
    devInfoDevStorageView = null;
    devInfoDevResetView.setOnClickListener(null);
    devInfoDevResetView = null;
    devInfoDevDiagnoView.setOnClickListener(null);
    devInfoDevDiagnoView = null;
    devInfoStudyView.setOnClickListener(null);
    devInfoStudyView = null;
    devInfoDeldevView.setOnClickListener(null);
    devInfoDeldevView = null;

    // Clearing target last is what makes the guard above reject a repeated unbind.
    this.target = null;
  }
}
