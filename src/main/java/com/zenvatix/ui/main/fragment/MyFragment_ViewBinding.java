/*
 * Connects the fields of a MyFragment to views in its layout, sends clicks on thirteen views to
 * the fragment's onClick, and undoes both in unbind. The constructor looks up each view through
 * the Finder by its R.id. A required lookup fails when the view is missing, so the layout must
 * contain every listed id. Each clickable view is kept in its own field here so that unbind can
 * later detach its listener. unbind nulls the seventeen target fields, clears each stored listener
 * and drops the target, so it can succeed only once.
 */
package com.zenvatix.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.RoundCornerImageView;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.switchbutton.SwitchButton;

/**
 * Binds a MyFragment through ButterKnife's Unbinder contract; the type parameter lets subclasses
 * of MyFragment reuse the same binding.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Fragment whose fields are written; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * This and each following View field holds one clicked view, in the order bound in the
   * constructor, so unbind can remove its listener.
   */
  private View view2131297220;

  private View view2131296774;

  private View view2131296780;

  private View view2131296776;

  private View view2131296778;

  private View view2131297087;

  private View view2131297037;

  private View view2131296834;

  private View view2131296619;

  private View view2131296684;

  private View view2131296387;

  private View view2131296261;

  private View view2131297036;

  /**
   * Every lookup runs here at construction. source is what the Finder searches, and target must
   * already exist because its fields are assigned directly.
   */
  public MyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.userDetailsLocation = finder.findRequiredViewAsType(source, R.id.user_details_location, "field 'userDetailsLocation'", TextView.class);
    // The findRequiredView plus castView pair is used where the view also needs a click listener,
    // so the untyped View stays at hand for setOnClickListener; findRequiredViewAsType is used
    // where only the field is needed.
    view = finder.findRequiredView(source, R.id.user_details_location_llt, "field 'userDetailsLocationLlt' and method 'onClick'");
    target.userDetailsLocationLlt = finder.castView(view, R.id.user_details_location_llt, "field 'userDetailsLocationLlt'", PercentLinearLayout.class);
    view2131297220 = view;
    // The debouncing listener ignores further clicks until a reset it posts has run, so rapid taps
    // reach onClick once. Every listener forwards the clicked view, and target.onClick tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userDetailsHeadnickname = finder.findRequiredViewAsType(source, R.id.user_details_headnickname, "field 'userDetailsHeadnickname'", TextView.class);
    target.myUser = finder.findRequiredViewAsType(source, R.id.my_user, "field 'myUser'", PercentLinearLayout.class);
    target.myAccountDot = finder.findRequiredViewAsType(source, R.id.my_account_dot, "field 'myAccountDot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.my_accound, "field 'myAccound' and method 'onClick'");
    target.myAccound = finder.castView(view, R.id.my_accound, "field 'myAccound'", PercentLinearLayout.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mySysnotifyDot = finder.findRequiredViewAsType(source, R.id.my_sysnotify_dot, "field 'mySysnotifyDot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.my_sys_notify, "field 'mySysNotify' and method 'onClick'");
    target.mySysNotify = finder.castView(view, R.id.my_sys_notify, "field 'mySysNotify'", PercentLinearLayout.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myNetworkDot = finder.findRequiredViewAsType(source, R.id.my_network_dot, "field 'myNetworkDot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.my_network, "field 'myNetwork' and method 'onClick'");
    target.myNetwork = finder.castView(view, R.id.my_network, "field 'myNetwork'", PercentLinearLayout.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mySettingDot = finder.findRequiredViewAsType(source, R.id.my_setting_dot, "field 'mySettingDot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onClick'");
    target.mySetting = finder.castView(view, R.id.my_setting, "field 'mySetting'", TextView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headImg = finder.findRequiredViewAsType(source, R.id.image_icon, "field 'headImg'", RoundCornerImageView.class);
    target.tvUser = finder.findRequiredViewAsType(source, R.id.user_name, "field 'tvUser'", TextView.class);
    // The switch_4g view is typed as SwitchButton but routes its clicks to the same onClick as the
    // rows.
    view = finder.findRequiredView(source, R.id.switch_4g, "field 'switchButton' and method 'onClick'");
    target.switchButton = finder.castView(view, R.id.switch_4g, "field 'switchButton'", SwitchButton.class);
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clearcacheTv = finder.findRequiredViewAsType(source, R.id.clearcache_tv, "field 'clearcacheTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.setting_tuisong, "field 'tuisong' and method 'onClick'");
    target.tuisong = finder.castView(view, R.id.setting_tuisong, "field 'tuisong'", PercentLinearLayout.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining six views have no field in the fragment; they are looked up only to attach the
    // click listener, which is why the description names just the method.
    view = finder.findRequiredView(source, R.id.pll_, "method 'onClick'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_friends, "method 'onClick'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.joinus, "method 'onClick'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clearcache, "method 'onClick'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutcheesem, "method 'onClick'");
    view2131296261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_exit, "method 'onClick'");
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the views be collected once the fragment's view is
    // gone, even while the fragment object lives on.
    target.userDetailsLocation = null;
    target.userDetailsLocationLlt = null;
    target.userDetailsHeadnickname = null;
    target.myUser = null;
    target.myAccountDot = null;
    target.myAccound = null;
    target.mySysnotifyDot = null;
    target.mySysNotify = null;
    target.myNetworkDot = null;
    target.myNetwork = null;
    target.mySettingDot = null;
    target.mySetting = null;
    target.headImg = null;
    target.tvUser = null;
    target.switchButton = null;
    target.clearcacheTv = null;
    target.tuisong = null;

    // Listeners are removed before the fields are dropped; each anonymous listener holds target,
    // so leaving it set would keep the fragment reachable from the view.
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296261.setOnClickListener(null);
    view2131296261 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;

    // Clearing target last is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
