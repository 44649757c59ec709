/*
 * Binds WifeListAc's three view fields and its back-button click handler, and unbind undoes both.
 * unbind works only once: it clears target, and a second call throws IllegalStateException.
 */
package com.zenvatix.ui.mobell.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class WifeListAc_ViewBinding<T extends WifeListAc> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-button view so that unbind can detach its click listener.
   */
  private View view2131296635;

  public WifeListAc_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or the view has a different
    // type.
    target.activityWifeList = finder.findRequiredViewAsType(source, R.id.activity_wife_list, "field 'activityWifeList'", PercentLinearLayout.class);
    target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'actionbarTvTitle'", TextView.class);
    target.rlWifi = finder.findRequiredViewAsType(source, R.id.rl_wifi, "field 'rlWifi'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296635 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityWifeList = null;
    target.actionbarTvTitle = null;
    target.rlWifi = null;

    view2131296635.setOnClickListener(null);
    view2131296635 = null;

    this.target = null;
  }
}
