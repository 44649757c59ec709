/*
 * Gives ButterKnife a ViewBinder for DevNetConfigActivity; bind just creates the
 * DevNetConfigActivity_ViewBinding that fills its fields and listeners.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevNetConfigActivity_ViewBinder implements ViewBinder<DevNetConfigActivity> {
  @Override
  public Unbinder bind(Finder finder, DevNetConfigActivity target, Object source) {
    return new DevNetConfigActivity_ViewBinding<>(target, finder, source);
  }
}
