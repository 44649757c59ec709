/*
 * Binds GatewayActivity's views to its fields and sends clicks on four views to onClick(View): the
 * back icon, the failure panel, the button and the prl container. The prl view is looked up only
 * for its listener, so it has no field on the activity and nothing to null in unbind. A lookup
 * fails if its id is missing from the layout. unbind clears the eight fields and detaches all four
 * listeners, and it throws if called a second time.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class GatewayActivity_ViewBinding<T extends GatewayActivity> implements Unbinder {
  protected T target;

  /**
   * Saved references for the four clickable views, each set in the constructor and used only by
   * unbind to remove its listener.
   */
  private View ivBackView;

  private View previewConnFailLlView;

  private View btnView;

  private View prlView;

  public GatewayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for every clickable lookup; each saved field captures it before the next
    // reuse overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the clicked view, and the activity tells them
        // apart by id.
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShow = finder.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", SurfaceView.class);
    target.loadImgVideoLLT = finder.findRequiredViewAsType(source, R.id.loadImgVideoLLT, "field 'loadImgVideoLLT'", PercentFrameLayout.class);
    target.previewConnFail = finder.findRequiredViewAsType(source, R.id.preview_conn_fail, "field 'previewConnFail'", TextView.class);
    // The failure panel is both a field and a click target, because the activity toggles its
    // visibility and also reacts to taps on it.
    view = finder.findRequiredView(source, R.id.preview_conn_fail_ll, "field 'previewConnFailLl' and method 'onClick'");
    target.previewConnFailLl = finder.castView(view, R.id.preview_conn_fail_ll, "field 'previewConnFailLl'", LinearLayout.class);
    previewConnFailLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.previewParent = finder.findRequiredViewAsType(source, R.id.preview_parent, "field 'previewParent'", PercentRelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because the activity has no prl field to fill.
    view = finder.findRequiredView(source, R.id.prl, "method 'onClick'");
    prlView = view;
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
    target.tvTitle = null;
    target.ivShow = null;
    target.loadImgVideoLLT = null;
    target.previewConnFail = null;
    target.previewConnFailLl = null;
    target.previewParent = null;
    target.btn = null;

    // Listeners are removed through the saved views because the activity fields were just nulled
    // and prl never had one.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    previewConnFailLlView.setOnClickListener(null);
    previewConnFailLlView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    prlView.setOnClickListener(null);
    prlView = null;

    // Dropping target marks the binding as used up, so the check at the top rejects any later
    // unbind.
    this.target = null;
  }
}
