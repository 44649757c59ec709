/*
 * Hands ButterKnife a DevInfoNoLordActivity_ViewBinding for the given target, finder and source;
 * the returned Unbinder later undoes those bindings.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevInfoNoLordActivity_ViewBinder implements ViewBinder<DevInfoNoLordActivity> {
  @Override
  public Unbinder bind(Finder finder, DevInfoNoLordActivity target, Object source) {
    return new DevInfoNoLordActivity_ViewBinding<>(target, finder, source);
  }
}
