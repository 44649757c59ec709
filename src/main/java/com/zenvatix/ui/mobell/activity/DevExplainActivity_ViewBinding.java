/*
 * Binds DevExplainActivity's back arrow, an image view named iv and the title into the activity's
 * fields. Click listeners go on back, btn and iv_study, and all three pass the tapped view to
 * target.onClick(View). unbind clears the three fields, detaches the three listeners and then
 * clears target.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

/**
 * Binds DevExplainActivity's views; back, the button and the study link go to target.onClick.
 */
public class DevExplainActivity_ViewBinding<T extends DevExplainActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * btn and iv_study have no activity fields, so these references are the only handles unbind can
   * use to detach their listeners.
   */
  private View btnView;

  private View ivStudyView;

  public DevExplainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv is only looked up for the activity to use and gets no listener, so tapping it does
    // nothing through this binding.
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_study, "method 'onClick'");
    ivStudyView = view;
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
    target.iv = null;
    target.tvTitle = null;

    // Once the listeners are removed, the views no longer hold the activity through their
    // closures.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    ivStudyView.setOnClickListener(null);
    ivStudyView = null;

    this.target = null;
  }
}
