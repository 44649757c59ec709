/*
 * Stores StorageStyleActivity's title in its field. Click listeners go on the back arrow and the
 * storage_sd and storage_cloud rows, and each passes the tapped view to target.onClick(View),
 * which must choose the action by id. unbind clears the title, detaches all three listeners and
 * then clears target.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

/**
 * Binds StorageStyleActivity's title; back and the two storage rows go to target.onClick.
 */
public class StorageStyleActivity_ViewBinding<T extends StorageStyleActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * Neither storage row has an activity field, so these references are the only handles on those
   * views.
   */
  private View storageSdView;

  private View storageCloudView;

  public StorageStyleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing storage_sd or storage_cloud throws after the back listener is already attached.
    view = finder.findRequiredView(source, R.id.storage_sd, "method 'onClick'");
    storageSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.storage_cloud, "method 'onClick'");
    storageCloudView = view;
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
    // The first unbind leaves target null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    storageSdView.setOnClickListener(null);
    storageSdView = null;
    storageCloudView.setOnClickListener(null);
    storageCloudView = null;

    this.target = null;
  }
}
