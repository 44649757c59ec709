/*
 * Connects the views of DevInfoMessageActivity's layout to its fields and routes clicks on the
 * back button, rename row and upgrade row to its onClick. The constructor looks up each view by id
 * in the source and assigns it to the target. unbind reverses this, nulling every field and
 * listener. It can succeed only once, because it then clears target.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.CircularProgress;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class DevInfoMessageActivity_ViewBinding<T extends DevInfoMessageActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View ivBackView;

  private View devInfoUpdateDevNameView;

  private View devInfoUpgradeView;

  /**
   * Each lookup throws if the id is missing from the layout, so binding fails at once rather than
   * leaving a null field; the string argument names the field in that error.
   */
  public DevInfoMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircularProgress.class);
    // Views that both fill a field and take a click listener use findRequiredView plus castView,
    // so the same View object can be kept for unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before it is re-enabled on the main
    // thread, so a double tap doesn't, for example, start UpdateActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.devInfoId = finder.findRequiredViewAsType(source, R.id.devInfo_id, "field 'devInfoId'", TextView.class);
    target.devInfoDevname = finder.findRequiredViewAsType(source, R.id.devInfo_devname, "field 'devInfoDevname'", TextView.class);
    view = finder.findRequiredView(source, R.id.devInfo_updateDevName, "field 'devInfoUpdateDevName' and method 'onClick'");
    target.devInfoUpdateDevName = finder.castView(view, R.id.devInfo_updateDevName, "field 'devInfoUpdateDevName'", PercentRelativeLayout.class);
    devInfoUpdateDevNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which looks up and casts in one step.
    target.devInfoVersion = finder.findRequiredViewAsType(source, R.id.devInfo_version, "field 'devInfoVersion'", ImageView.class);
    view = finder.findRequiredView(source, R.id.devInfo_upgrade, "field 'devInfoUpgrade' and method 'onClick'");
    target.devInfoUpgrade = finder.castView(view, R.id.devInfo_upgrade, "field 'devInfoUpgrade'", PercentRelativeLayout.class);
    devInfoUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dev_model = finder.findRequiredViewAsType(source, R.id.devInfo_model_no, "field 'dev_model'", TextView.class);
    target.dev_mcu = finder.findRequiredViewAsType(source, R.id.devInfo_mcu_no, "field 'dev_mcu'", TextView.class);
    target.dev_bell = finder.findRequiredViewAsType(source, R.id.devInfo_bell_no, "field 'dev_bell'", TextView.class);
    target.dev_net = finder.findRequiredViewAsType(source, R.id.devInfo_net_no, "field 'dev_net'", TextView.class);
    target.devInfoVersionTv = finder.findRequiredViewAsType(source, R.id.devInfo_version_tv, "field 'devInfoVersionTv'", TextView.class);
    target.dev_fish = finder.findRequiredViewAsType(source, R.id.devInfo_fish_no, "field 'dev_fish'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the view hierarchy.
    target.progress = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.devInfoId = null;
    target.devInfoDevname = null;
    target.devInfoUpdateDevName = null;
    target.devInfoVersion = null;
    target.devInfoUpgrade = null;
    target.dev_model = null;
    target.dev_mcu = null;
    target.dev_bell = null;
    target.dev_net = null;
    target.devInfoVersionTv = null;
    target.dev_fish = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    devInfoUpdateDevNameView.setOnClickListener(null);
    devInfoUpdateDevNameView = null;
    devInfoUpgradeView.setOnClickListener(null);
    devInfoUpgradeView = null;

    // Clearing target marks this binding as spent, so a later unbind hits the check above.
    this.target = null;
  }
}
