/*
 * Creates a DevInfoLordActivity_ViewBinding for the given target and source, and returns it as the
 * Unbinder that releases those bindings.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevInfoLordActivity_ViewBinder implements ViewBinder<DevInfoLordActivity> {
  @Override public Unbinder bind(Finder finder, DevInfoLordActivity target, Object source) {
    return new DevInfoLordActivity_ViewBinding<>(target, finder, source);
  }
}
