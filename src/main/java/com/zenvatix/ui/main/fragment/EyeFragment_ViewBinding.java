/*
 * Binds EyeFragment's views for ButterKnife. The constructor looks up the web view, swipe layout
 * and error layout as required views of the stated types. It also routes clicks on the reload
 * image to EyeFragment.onClick through a debouncing listener. unbind clears every field it set and
 * may run only once.
 */
package com.zenvatix.ui.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.ProgressWebView;

public class EyeFragment_ViewBinding<T extends EyeFragment> implements Unbinder {
  protected T target;

  private View ivRelaodView;

  public EyeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rl_net_error = finder.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rl_net_error'", RelativeLayout.class);
    ivRelaodView = finder.findRequiredView(source, R.id.iv_relaod, "method 'onClick'");
    ivRelaodView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, since the fields were cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.swipe = null;
    target.rl_net_error = null;

    // The listener is removed so the reload view no longer holds a reference to the fragment
    // through it.
    ivRelaodView.setOnClickListener(null);
    ivRelaodView = null;

    this.target = null;
  }
}
