/*
 * Binds the seven views of the DevNetConfigActivity layout into its fields and sends clicks on the
 * back icon, the wifie icon and the confirm button to its onClick. The constructor looks up each
 * view through the Finder, which throws when a view is missing or of the wrong type. unbind nulls
 * the fields, detaches the three listeners and may run only once.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class DevNetConfigActivity_ViewBinding<T extends DevNetConfigActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views, so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View view2131296635;

  private View view2131297247;

  private View view2131296327;

  public DevNetConfigActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled;
    // onClick then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.adddevConfigNetworkname = finder.findRequiredViewAsType(source, R.id.adddev_config_networkname, "field 'adddevConfigNetworkname'", EditText.class);
    view = finder.findRequiredView(source, R.id.wifie, "field 'wifie' and method 'onClick'");
    target.wifie = finder.castView(view, R.id.wifie, "field 'wifie'", ImageView.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.adddevConfigNetworkpwd = finder.findRequiredViewAsType(source, R.id.adddev_config_networkpwd, "field 'adddevConfigNetworkpwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.adddev_config_confirm, "field 'adddevConfigConfirm' and method 'onClick'");
    target.adddevConfigConfirm = finder.castView(view, R.id.adddev_config_confirm, "field 'adddevConfigConfirm'", Button.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTishi = finder.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the already nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.adddevConfigNetworkname = null;
    target.wifie = null;
    target.adddevConfigNetworkpwd = null;
    target.adddevConfigConfirm = null;
    target.tvTishi = null;

    // The listeners capture target, so they are removed before the saved views are dropped.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;

    this.target = null;
  }
}
