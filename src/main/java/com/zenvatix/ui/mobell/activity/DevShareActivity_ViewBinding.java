/*
 * Fills DevShareActivity's view fields from the layout and routes clicks on the back arrow, the
 * add text and the share list to its onClick(View). unbind later undoes both. Each id is looked up
 * in source through ButterKnife's Finder, which throws IllegalStateException if a required view is
 * missing or of another class. The binding keeps its own reference to every clickable view so
 * unbind can detach their listeners.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.refreshheader.PullToRefreshListView;

public class DevShareActivity_ViewBinding<T extends DevShareActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvOverView;

  private View shareListviewView;

  public DevShareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each DebouncingOnClickListener drops rapid repeat clicks and forwards the view, so onClick
    // can branch on its id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onClick'");
    target.tvOver = finder.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    tvOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noshareuserhint = finder.findRequiredViewAsType(source, R.id.noshareuserhint, "field 'noshareuserhint'", TextView.class);
    view = finder.findRequiredView(source, R.id.share_listview, "field 'shareListview' and method 'onClick'");
    target.shareListview = finder.castView(view, R.id.share_listview, "field 'shareListview'", PullToRefreshListView.class);
    shareListviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws. Otherwise the activity's fields are nulled, the listeners removed and
   * target cleared, which also marks the binding as used.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOver = null;
    target.noshareuserhint = null;
    target.shareListview = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOverView.setOnClickListener(null);
    tvOverView = null;
    shareListviewView.setOnClickListener(null);
    shareListviewView = null;

    this.target = null;
  }
}
