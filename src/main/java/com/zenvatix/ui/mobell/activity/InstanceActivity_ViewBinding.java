/*
 * Connects InstanceActivity's fields to views in its layout and routes clicks on seven views to
 * its single onClick, which tells them apart by view id. The constructor looks up each view
 * through the Finder and assigns the typed field. Clickable views are also kept in private fields
 * and given a DebouncingOnClickListener. unbind reverses this: it nulls the activity's view
 * fields, detaches every listener it set and drops the target, so a second call throws.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class InstanceActivity_ViewBinding<T extends InstanceActivity> implements Unbinder {
  protected T target;

  private View tvOverView;

  private View surfaceView;

  private View ivIntancePlayView;

  private View ivVoiceView;

  private View confirmBellView;

  private View confirmNetView;

  private View ivBackView;

  public InstanceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView fails with the given description if the layout lacks this id; the view is
    // kept in tvOverView so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onClick'");
    target.tvOver = finder.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    tvOverView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.surface, "field 'surface' and method 'onClick'");
    target.surface = finder.castView(view, R.id.surface, "field 'surface'", SurfaceView.class);
    surfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_intance_play, "field 'ivIntancePlay' and method 'onClick'");
    target.ivIntancePlay = finder.castView(view, R.id.iv_intance_play, "field 'ivIntancePlay'", ImageView.class);
    ivIntancePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.instanceCurrentTime = finder.findRequiredViewAsType(source, R.id.instance_currentTime, "field 'instanceCurrentTime'", TextView.class);
    target.instanceTime = finder.findRequiredViewAsType(source, R.id.instance_time, "field 'instanceTime'", TextView.class);
    target.instanceSeekbar = finder.findRequiredViewAsType(source, R.id.instance_seekbar, "field 'instanceSeekbar'", SeekBar.class);
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pllMsgshowStatus = finder.findRequiredViewAsType(source, R.id.pll_msgshow_status, "field 'pllMsgshowStatus'", PercentLinearLayout.class);
    target.progressBarInstancePlay = finder.findRequiredViewAsType(source, R.id.progress_bar_instance_play, "field 'progressBarInstancePlay'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.confirm_bell, "field 'confirmBell' and method 'onClick'");
    target.confirmBell = finder.castView(view, R.id.confirm_bell, "field 'confirmBell'", Button.class);
    confirmBellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_net, "field 'confirmNet' and method 'onClick'");
    target.confirmNet = finder.castView(view, R.id.confirm_net, "field 'confirmNet'", Button.class);
    confirmNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityInstance = finder.findRequiredViewAsType(source, R.id.activity_instance, "field 'activityInstance'", PercentLinearLayout.class);
    // iv_back has no field in the activity, only a click handler, so only the listener holder is
    // stored.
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
    // A second unbind throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvOver = null;
    target.surface = null;
    target.ivIntancePlay = null;
    target.instanceCurrentTime = null;
    target.instanceTime = null;
    target.instanceSeekbar = null;
    target.ivVoice = null;
    target.pllMsgshowStatus = null;
    target.progressBarInstancePlay = null;
    target.confirmBell = null;
    target.confirmNet = null;
    target.activityInstance = null;

    // Listeners are removed through the views kept by the constructor, since the activity's fields
    // are already null and iv_back never had one.
    tvOverView.setOnClickListener(null);
    tvOverView = null;
    surfaceView.setOnClickListener(null);
    surfaceView = null;
    ivIntancePlayView.setOnClickListener(null);
    ivIntancePlayView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    confirmBellView.setOnClickListener(null);
    confirmBellView = null;
    confirmNetView.setOnClickListener(null);
    confirmNetView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
