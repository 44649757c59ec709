/*
 * Finds each view of DownVideoActivity by id and stores it in the matching activity field; the
 * findRequired calls fail when a view is absent. Three views (pll_play, tv_goto, iv_back) get
 * click listeners that call the activity's onClick. Those three views are also kept here so unbind
 * can remove their listeners. unbind nulls every field and listener and can run only once, since
 * it clears target and a second call throws.
 */
package com.zenvatix.ui.pic.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class DownVideoActivity_ViewBinding<T extends DownVideoActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View pllPlayView;

  private View tvGotoView;

  private View ivBackView;

  public DownVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPlayPause = finder.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    target.tvPlayPause = finder.findRequiredViewAsType(source, R.id.tv_play_pause, "field 'tvPlayPause'", TextView.class);
    // Looks up the raw view and then casts it, because the uncast view is also needed for the
    // click listener.
    view = finder.findRequiredView(source, R.id.pll_play, "field 'pllPlay' and method 'onClick'");
    target.pllPlay = finder.castView(view, R.id.pll_play, "field 'pllPlay'", PercentLinearLayout.class);
    pllPlayView = view;
    // Butter Knife's debouncing listener drops a click that arrives in quick succession after
    // another one, then forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvDown = finder.findRequiredViewAsType(source, R.id.rv_down, "field 'rvDown'", RecyclerView.class);
    target.pllDown = finder.findRequiredViewAsType(source, R.id.pll_down, "field 'pllDown'", PercentRelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'tvGoto' and method 'onClick'");
    target.tvGoto = finder.castView(view, R.id.tv_goto, "field 'tvGoto'", TextView.class);
    tvGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prlNoDown = finder.findRequiredViewAsType(source, R.id.prl_no_down, "field 'prlNoDown'", PercentRelativeLayout.class);
    target.activityDownVideo = finder.findRequiredViewAsType(source, R.id.activity_down_video, "field 'activityDownVideo'", PercentRelativeLayout.class);
    // iv_back has no field in the activity, only a click handler, so just the view reference is
    // kept.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivPlayPause = null;
    target.tvPlayPause = null;
    target.pllPlay = null;
    target.rvDown = null;
    target.pllDown = null;
    target.tvGoto = null;
    target.prlNoDown = null;
    target.activityDownVideo = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    pllPlayView.setOnClickListener(null);
    pllPlayView = null;
    tvGotoView.setOnClickListener(null);
    tvGotoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
