/*
 * Wires DevDevlopActivity's views and clicks. The constructor finds each required view in the
 * source through Finder, stores it in the activity's field, and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked on the six clickable views. Those six
 * views are also kept in private fields so unbind can detach their listeners. unbind nulls every
 * injected field, removes the listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class DevDevlopActivity_ViewBinding<T extends DevDevlopActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view field holds one clickable view, assigned in constructor order right after
   * that view's lookup, so unbind can remove its listener.
   */
  private View view2131297180;

  private View view2131297183;

  private View view2131297176;

  private View view2131297165;

  private View view2131297138;

  private View view2131296353;

  public DevDevlopActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the source, and the description string
    // names the field and method that needed it; castView then checks the view's type.
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    view2131297180 = view;
    // The debouncing listener ignores a click that follows another debounced click before the main
    // thread re-enables clicks, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onViewClicked'");
    target.tvStop = finder.castView(view, R.id.tv_stop, "field 'tvStop'", TextView.class);
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in one call and need no stored
    // reference.
    target.ivShow = finder.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.progressBarDevPlay = finder.findRequiredViewAsType(source, R.id.progress_bar_dev_play, "field 'progressBarDevPlay'", ProgressBar.class);
    target.loadImgVideoLLT = finder.findRequiredViewAsType(source, R.id.loadImgVideoLLT, "field 'loadImgVideoLLT'", PercentFrameLayout.class);
    target.previewParent = finder.findRequiredViewAsType(source, R.id.preview_parent, "field 'previewParent'", PercentRelativeLayout.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowContent = finder.findRequiredViewAsType(source, R.id.tv_show_content, "field 'tvShowContent'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_network, "field 'tv_Net_work' and method 'onViewClicked'");
    target.tv_Net_work = finder.castView(view, R.id.tv_network, "field 'tv_Net_work'", TextView.class);
    view2131297165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKbps = finder.findRequiredViewAsType(source, R.id.tv_kbps, "field 'tvKbps'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_con, "field 'tvCon' and method 'onViewClicked'");
    target.tvCon = finder.castView(view, R.id.tv_con, "field 'tvCon'", TextView.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear button has no field on the activity; only its listener is bound.
    view = finder.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, activity code that still runs, such as judgeConnecting, sees these fields as
    // null.
    target.tvStart = null;
    target.tvStop = null;
    target.ivShow = null;
    target.progressBarDevPlay = null;
    target.loadImgVideoLLT = null;
    target.previewParent = null;
    target.etContent = null;
    target.tvSend = null;
    target.tvShowContent = null;
    target.tv_Net_work = null;
    target.tvKbps = null;
    target.tvCon = null;

    // The listeners are removed so the views no longer reach the activity through them.
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;

    this.target = null;
  }
}
