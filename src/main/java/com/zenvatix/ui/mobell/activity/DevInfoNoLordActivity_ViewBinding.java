/*
 * Binds DevInfoNoLordActivity's fields to its layout and routes clicks on the back button, rename
 * row and delete row to onClick. The rename and delete rows get only click listeners, with no
 * matching fields. unbind nulls the fields, detaches all three listeners and clears target, so a
 * second call throws.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class DevInfoNoLordActivity_ViewBinding<T extends DevInfoNoLordActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View devInfoUpdateDevNameView;

  private View devInfoDelDevView;

  public DevInfoNoLordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Lookups throw if an id is missing, naming the field or method in the message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks until it is re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.devshareName = finder.findRequiredViewAsType(source, R.id.devshare_Name, "field 'devshareName'", TextView.class);
    target.devInfoDevname = finder.findRequiredViewAsType(source, R.id.devInfo_devname, "field 'devInfoDevname'", TextView.class);
    target.devModel = finder.findRequiredViewAsType(source, R.id.devInfo_devname_model, "field 'devModel'", TextView.class);
    target.devMcu = finder.findRequiredViewAsType(source, R.id.devInfo_devname_mcu, "field 'devMcu'", TextView.class);
    target.devBell = finder.findRequiredViewAsType(source, R.id.devInfo_devname_bell, "field 'devBell'", TextView.class);
    target.devFish = finder.findRequiredViewAsType(source, R.id.devInfo_devname_fish, "field 'devFish'", TextView.class);
    target.devNet = finder.findRequiredViewAsType(source, R.id.devInfo_devname_work, "field 'devNet'", TextView.class);
    // Only a listener is attached here; the lookup message names just the method because no field
    // is bound.
    view = finder.findRequiredView(source, R.id.devInfo_updateDevName, "method 'onClick'");
    devInfoUpdateDevNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.devInfo_delDev, "method 'onClick'");
    devInfoDelDevView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.devshareName = null;
    target.devInfoDevname = null;
    target.devModel = null;
    target.devMcu = null;
    target.devBell = null;
    target.devFish = null;
    target.devNet = null;

    // Listeners are removed before the views are released, so they stop holding references to
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    devInfoUpdateDevNameView.setOnClickListener(null);
    devInfoUpdateDevNameView = null;
    devInfoDelDevView.setOnClickListener(null);
    devInfoDelDevView = null;

    this.target = null;
  }
}
