/*
 * Butter Knife's ViewBinder for the activity: bind hands the work of view lookup and click wiring
 * to a new DevConfigWifiActivity_ViewBinding.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevConfigWifiActivity_ViewBinder implements ViewBinder<DevConfigWifiActivity> {
  @Override public Unbinder bind(Finder finder, DevConfigWifiActivity target, Object source) {
    return new DevConfigWifiActivity_ViewBinding<>(target, finder, source);
  }
}
