/*
 * Gives ButterKnife a DevSDCardActivity_ViewBinding for the target activity and source; calling
 * unbind on the returned object releases those bindings.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevSDCardActivity_ViewBinder implements ViewBinder<DevSDCardActivity> {
  @Override
  public Unbinder bind(Finder finder, DevSDCardActivity target, Object source) {
    return new DevSDCardActivity_ViewBinding<>(target, finder, source);
  }
}
