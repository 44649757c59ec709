/*
 * Factory called by butterknife to bind a DevConfigWaitActivity, returning a
 * DevConfigWaitActivity_ViewBinding for the given source.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevConfigWaitActivity_ViewBinder implements ViewBinder<DevConfigWaitActivity> {
  @Override public Unbinder bind(Finder finder, DevConfigWaitActivity target, Object source) {
    return new DevConfigWaitActivity_ViewBinding<>(target, finder, source);
  }
}
