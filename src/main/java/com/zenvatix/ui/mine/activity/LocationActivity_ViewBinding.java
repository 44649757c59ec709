/*
 * Fills each @BindView field of LocationActivity by looking the view up in the source through
 * Finder. It also attaches debounced click listeners to iv_back and ll_location, and both forward
 * the clicked view to the activity's onClick(View). The two clickable views are kept in fields so
 * unbind can detach their listeners. unbind then clears every bound field and the target, and a
 * second call throws IllegalStateException.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.ScrollListView;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the iv_back click listener.
   */
  private View view2131296635;

  /**
   * Kept only so unbind can remove the ll_location click listener.
   */
  private View view2131296709;

  public LocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when the
    // layout lacks this view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call finish() or
    // the upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrent = finder.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
    target.llLocation = finder.castView(view, R.id.ll_location, "field 'llLocation'", PercentLinearLayout.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChoose = finder.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.lvCountry = finder.findRequiredViewAsType(source, R.id.lv_country, "field 'lvCountry'", ScrollListView.class);
    target.activityLocationNew = finder.findRequiredViewAsType(source, R.id.activity_location_new, "field 'activityLocationNew'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing sets target to null, so a second unbind fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCurrent = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.tvChoose = null;
    target.lvCountry = null;
    target.activityLocationNew = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // the target through the anonymous listeners.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;

    this.target = null;
  }
}
