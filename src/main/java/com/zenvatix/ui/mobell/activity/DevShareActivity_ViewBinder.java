/*
 * Gives ButterKnife a DevShareActivity_ViewBinding for the target activity and source; calling
 * unbind on the returned object releases those bindings.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevShareActivity_ViewBinder implements ViewBinder<DevShareActivity> {
  @Override
  public Unbinder bind(Finder finder, DevShareActivity target, Object source) {
    return new DevShareActivity_ViewBinding<>(target, finder, source);
  }
}
