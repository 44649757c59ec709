/*
 * Finds RingFragment's views in source by id and stores them in its fields. Construction fails at
 * once if a required view is missing or has another type. The three clickable views are also kept
 * privately, so unbind() can detach their listeners later. unbind() may run once only.
 */
package com.zenvatix.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.refreshheader.PullToRefreshSwapListView;

/**
 * Binds RingFragment's title bar, device list and no-network row; the add, share-message and
 * no-network clicks go to target.onClick. unbind() clears them once.
 */
public class RingFragment_ViewBinding<T extends RingFragment> implements Unbinder {
  protected T target;

  private View actionbarEditorAddAddView;

  private View ivShareMessageView;

  private View prlNoNetView;

  public RingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.actionbarEditorAdd_title, "field 'tvTitle'", TextView.class);
    target.ivRed = finder.findRequiredViewAsType(source, R.id.iv_get_message, "field 'ivRed'", ImageView.class);
    target.zenvatixDevList = finder.findRequiredViewAsType(source, R.id.zenvatix_devList, "field 'zenvatixDevList'", PullToRefreshSwapListView.class);
    // A single lookup serves both the noNet field and its click listener.
    view = finder.findRequiredView(source, R.id.prl_noNet, "field 'noNet' and method 'onClick'");
    target.noNet = finder.castView(view, R.id.prl_noNet, "field 'noNet'", PercentRelativeLayout.class);
    prlNoNetView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClick can tell the three sources apart by id.
        target.onClick(p0);
      }
    });
    target.addDev = finder.findRequiredViewAsType(source, R.id.adddev, "field 'addDev'", TextView.class);
    // The add button gets no fragment field. This private reference is the only thing that lets
    // unbind reach it.
    view = finder.findRequiredView(source, R.id.actionbarEditorAdd_add, "method 'onClick'");
    actionbarEditorAddAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_message, "method 'onClick'");
    ivShareMessageView = view;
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
    // Unbinding sets target to null last, so a second call fails here instead of clearing
    // half-released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivRed = null;
    target.zenvatixDevList = null;
    target.noNet = null;
    target.addDev = null;

    // Each listener captures the fragment. Removing the listeners lets the fragment be released
    // while the views still exist.
    actionbarEditorAddAddView.setOnClickListener(null);
    actionbarEditorAddAddView = null;
    ivShareMessageView.setOnClickListener(null);
    ivShareMessageView = null;
    prlNoNetView.setOnClickListener(null);
    prlNoNetView = null;

    this.target = null;
  }
}
