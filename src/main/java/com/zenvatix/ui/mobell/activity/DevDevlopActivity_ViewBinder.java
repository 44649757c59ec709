/*
 * Factory that creates the DevDevlopActivity_ViewBinding for a target activity and view source.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevDevlopActivity_ViewBinder implements ViewBinder<DevDevlopActivity> {
  @Override
  public Unbinder bind(Finder finder, DevDevlopActivity target, Object source) {
    return new DevDevlopActivity_ViewBinding<>(target, finder, source);
  }
}
