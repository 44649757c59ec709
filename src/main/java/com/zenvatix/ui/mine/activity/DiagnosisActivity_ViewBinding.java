/*
 * Assigns fifteen views from the diagnosis layout to DiagnosisActivity's fields. It attaches click
 * listeners to four of them: back, network_diagnosis, diagnosis_over and diagnosis_rediagnosis,
 * each forwarding to the activity's single onClick. The clickable views are also kept in this
 * object's fields, so unbind can detach their listeners after the activity's fields are nulled.
 * unbind works only once, because it clears target at the end.
 */
package com.zenvatix.ui.mine.activity;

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
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class DiagnosisActivity_ViewBinding<T extends DiagnosisActivity> implements Unbinder {
  protected T target;

  /**
   * The back icon, kept for unbind.
   */
  private View view2131296635;

  /**
   * The diagnosis_over button, kept for unbind.
   */
  private View view2131296490;

  /**
   * The diagnosis_rediagnosis button, kept for unbind.
   */
  private View view2131296493;

  /**
   * The network_diagnosis button, kept for unbind.
   */
  private View view2131296788;

  /**
   * findRequiredView throws if a view id is absent from the layout. The description string names
   * the field and method for that error message.
   */
  public DiagnosisActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's posted re-enable has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.diagnosisHint = finder.findRequiredViewAsType(source, R.id.diagnosis_hint, "field 'diagnosisHint'", TextView.class);
    // This button starts and stops a run in the activity. The debounce keeps a rapid second tap
    // from stopping a run it has just started.
    view = finder.findRequiredView(source, R.id.network_diagnosis, "field 'networkDiagnosis' and method 'onClick'");
    target.networkDiagnosis = finder.castView(view, R.id.network_diagnosis, "field 'networkDiagnosis'", Button.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.diagnosisLoadingLlt = finder.findRequiredViewAsType(source, R.id.diagnosis_loading_llt, "field 'diagnosisLoadingLlt'", LinearLayout.class);
    target.diagnosisProgress = finder.findRequiredViewAsType(source, R.id.diagnosis_progress, "field 'diagnosisProgress'", ProgressBar.class);
    target.diagnosisNetwork = finder.findRequiredViewAsType(source, R.id.diagnosis_network, "field 'diagnosisNetwork'", PercentRelativeLayout.class);
    target.diagnosisOverLlt = finder.findRequiredViewAsType(source, R.id.diagnosis_over_llt, "field 'diagnosisOverLlt'", PercentLinearLayout.class);
    target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = finder.findRequiredView(source, R.id.diagnosis_over, "field 'diagnosisOver' and method 'onClick'");
    target.diagnosisOver = finder.castView(view, R.id.diagnosis_over, "field 'diagnosisOver'", Button.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.diagnosisComplete = finder.findRequiredViewAsType(source, R.id.diagnosis_complete, "field 'diagnosisComplete'", PercentRelativeLayout.class);
    target.diagnosisFialLlt = finder.findRequiredViewAsType(source, R.id.diagnosis_fial_llt, "field 'diagnosisFialLlt'", PercentLinearLayout.class);
    target.tvFail = finder.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    view = finder.findRequiredView(source, R.id.diagnosis_rediagnosis, "field 'diagnosisRediagnosis' and method 'onClick'");
    target.diagnosisRediagnosis = finder.castView(view, R.id.diagnosis_rediagnosis, "field 'diagnosisRediagnosis'", Button.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.diagnosisFial = finder.findRequiredViewAsType(source, R.id.diagnosis_fial, "field 'diagnosisFial'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.diagnosisHint = null;
    target.networkDiagnosis = null;
    target.diagnosisLoadingLlt = null;
    target.diagnosisProgress = null;
    target.diagnosisNetwork = null;
    target.diagnosisOverLlt = null;
    target.tv = null;
    target.diagnosisOver = null;
    target.diagnosisComplete = null;
    target.diagnosisFialLlt = null;
    target.tvFail = null;
    target.diagnosisRediagnosis = null;
    target.diagnosisFial = null;

    // These references are separate from the activity's fields, so they are still set here even
    // though those fields were nulled above.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;

    // Clearing target marks this binding as already unbound.
    this.target = null;
  }
}
