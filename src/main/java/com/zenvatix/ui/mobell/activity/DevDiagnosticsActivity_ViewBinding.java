/*
 * Binds the diagnostics screen's views. The constructor finds each required view by id, casts it
 * into the matching activity field and attaches debouncing click listeners that forward to the
 * activity's single onClick. It keeps its own references to the five clickable views so unbind can
 * detach their listeners. Unbind then nulls the activity fields and the target, so the binding can
 * be released only once.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class DevDiagnosticsActivity_ViewBinding<T extends DevDiagnosticsActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove listeners. The iv_back and bt_diagnostics_develop views are
   * bound for clicks alone and have no activity field.
   */
  private View btDiagnosticsView;
  private View prlOneView;
  private View prlTwoView;
  private View ivBackView;
  private View btDiagnosticsDevelopView;

  public DevDiagnosticsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Fails with an exception that quotes the description string if the id is absent from the
    // layout or the view has the wrong type.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Each clickable view is looked up once and then cast, so one lookup serves both the field and
    // the listener.
    view = finder.findRequiredView(source, R.id.bt_diagnostics, "field 'btDiagnostics' and method 'onClick'");
    target.btDiagnostics = finder.castView(view, R.id.bt_diagnostics, "field 'btDiagnostics'", Button.class);
    btDiagnosticsView = view;
    // DebouncingOnClickListener drops a repeat click delivered before the previous one is
    // re-enabled, which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.diagnosisProgress = finder.findRequiredViewAsType(source, R.id.diagnosis_progress, "field 'diagnosisProgress'", ProgressBar.class);
    target.tvResult = finder.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvOver = finder.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
    view = finder.findRequiredView(source, R.id.prl_one, "field 'prlOne' and method 'onClick'");
    target.prlOne = finder.castView(view, R.id.prl_one, "field 'prlOne'", PercentRelativeLayout.class);
    prlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.prl_two, "field 'prlTwo' and method 'onClick'");
    target.prlTwo = finder.castView(view, R.id.prl_two, "field 'prlTwo'", PercentRelativeLayout.class);
    prlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityDevDiagnostics = finder.findRequiredViewAsType(source, R.id.activity_dev_diagnostics, "field 'activityDevDiagnostics'", PercentLinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_diagnostics_develop, "method 'onClick'");
    btDiagnosticsDevelopView = view;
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
    // A second call to unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so any later use of them there sees null.
    target.tvTitle = null;
    target.btDiagnostics = null;
    target.diagnosisProgress = null;
    target.tvResult = null;
    target.tvOver = null;
    target.prlOne = null;
    target.prlTwo = null;
    target.activityDevDiagnostics = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    btDiagnosticsView.setOnClickListener(null);
    btDiagnosticsView = null;
    prlOneView.setOnClickListener(null);
    prlOneView = null;
    prlTwoView.setOnClickListener(null);
    prlTwoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btDiagnosticsDevelopView.setOnClickListener(null);
    btDiagnosticsDevelopView = null;

    this.target = null;
  }
}
