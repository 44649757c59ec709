/*
 * Creates a LocationActivity_ViewBinding for the target and source and returns it as the Unbinder
 * that later clears those bindings.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationActivity_ViewBinder implements ViewBinder<LocationActivity> {
  @Override public Unbinder bind(Finder finder, LocationActivity target, Object source) {
    return new LocationActivity_ViewBinding<>(target, finder, source);
  }
}
