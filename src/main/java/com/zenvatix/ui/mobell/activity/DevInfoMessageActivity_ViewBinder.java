/*
 * Hands ButterKnife a DevInfoMessageActivity_ViewBinding for the given target, finder and source;
 * the returned Unbinder later undoes those bindings.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevInfoMessageActivity_ViewBinder implements ViewBinder<DevInfoMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, DevInfoMessageActivity target, Object source) {
    return new DevInfoMessageActivity_ViewBinding<>(target, finder, source);
  }
}
