/*
 * Connects DevShiftActicity's views to its @BindView fields. Clicks on the back icon and the share
 * button go to onClick(View), which is passed the clicked view so the activity can switch on its
 * id. Both listeners are DebouncingOnClickListener, so rapid repeat taps are dropped. unbind
 * clears the five fields and both listeners, and it may be called only once; a second call throws.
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
import com.zenvatix.widget.refreshheader.PullToRefreshListView;

public class DevShiftActicity_ViewBinding<T extends DevShiftActicity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener after the matching activity field is nulled.
   */
  private View ivBackView;

  private View shiftShareView;

  public DevShiftActicity_ViewBinding(final T target, Finder finder, Object source) {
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
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.shiftListview = finder.findRequiredViewAsType(source, R.id.shift_listview, "field 'shiftListview'", PullToRefreshListView.class);
    // The local view variable is reused for the second clickable lookup; shiftShareView keeps this
    // view's reference for unbind.
    view = finder.findRequiredView(source, R.id.shift_share, "field 'shiftShare' and method 'onClick'");
    target.shiftShare = finder.castView(view, R.id.shift_share, "field 'shiftShare'", Button.class);
    shiftShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shiftShareHint = finder.findRequiredViewAsType(source, R.id.shift_share_hint, "field 'shiftShareHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.shiftListview = null;
    target.shiftShare = null;
    target.shiftShareHint = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    shiftShareView.setOnClickListener(null);
    shiftShareView = null;

    this.target = null;
  }
}
