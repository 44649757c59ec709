/*
 * Connects a ClipImageActivity's back arrow, title, finish text and image clip layout to its
 * fields. The back arrow and finish text get debouncing listeners that forward to onClick, and
 * their views are kept so that unbind can detach them. unbind clears all four fields and the
 * target, and it throws if it is called again.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.ClipImage.ClipImageLayout;

public class ClipImageActivity_ViewBinding<T extends ClipImageActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * Kept, like ivBackView, only so that unbind can remove the listener.
   */
  private View tvOverView;

  public ClipImageActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onClick'");
    target.tvOver = finder.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    tvOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clip layout is bound without a listener, so unbind only clears its field.
    target.clipImageLayout = finder.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard makes unbind one-shot, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOver = null;
    target.clipImageLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOverView.setOnClickListener(null);
    tvOverView = null;

    this.target = null;
  }
}
