/*
 * ButterKnife view binder whose bind call returns a new NetProActivity_ViewBinding for the given
 * target, finder and source.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NetProActivity_ViewBinder implements ViewBinder<NetProActivity> {
  @Override public Unbinder bind(Finder finder, NetProActivity target, Object source) {
    return new NetProActivity_ViewBinding<>(target, finder, source);
  }
}
