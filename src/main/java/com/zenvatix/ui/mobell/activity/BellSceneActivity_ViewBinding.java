/*
 * Binds BellSceneActivity's ten annotated fields to views found in the source. The back, retry and
 * continue views each get a debounced click listener. Each of these three listeners calls the
 * activity's single onClick with the clicked view, and onClick tells them apart by id. unbind
 * nulls every field, detaches the three listeners and clears the target, so a second unbind
 * throws.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class BellSceneActivity_ViewBinding<T extends BellSceneActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views, in the order back, retry and continue, so that
   * unbind can remove their listeners.
   */
  private View view2131296635;

  private View view2131296858;

  private View view2131296353;

  public BellSceneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast to the field's type, so the same instance gets the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the activity's switch on its id can choose the
        // action.
        target.onClick(p0);
      }
    });
    // These views are plain fields with no handler, found and cast in one step.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShow = finder.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.progressBarDevPlay = finder.findRequiredViewAsType(source, R.id.progress_bar_dev_play, "field 'progressBarDevPlay'", ProgressBar.class);
    target.loadImgVideoLLT = finder.findRequiredViewAsType(source, R.id.loadImgVideoLLT, "field 'loadImgVideoLLT'", PercentFrameLayout.class);
    target.previewConnFail = finder.findRequiredViewAsType(source, R.id.preview_conn_fail, "field 'previewConnFail'", TextView.class);
    view = finder.findRequiredView(source, R.id.preview_connFail_hint, "field 'previewConnFailHint' and method 'onClick'");
    target.previewConnFailHint = finder.castView(view, R.id.preview_connFail_hint, "field 'previewConnFailHint'", Button.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.previewConnFailLl = finder.findRequiredViewAsType(source, R.id.preview_conn_fail_ll, "field 'previewConnFailLl'", LinearLayout.class);
    target.previewParent = finder.findRequiredViewAsType(source, R.id.preview_parent, "field 'previewParent'", PercentRelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296353 = view;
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
    // Guards against unbinding twice; the target is set to null at the end of a successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivShow = null;
    target.progressBarDevPlay = null;
    target.loadImgVideoLLT = null;
    target.previewConnFail = null;
    target.previewConnFailHint = null;
    target.previewConnFailLl = null;
    target.previewParent = null;
    target.btn = null;

    // Listeners are detached before the references are dropped, so the views keep no link back to
    // the activity.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;

    this.target = null;
  }
}
