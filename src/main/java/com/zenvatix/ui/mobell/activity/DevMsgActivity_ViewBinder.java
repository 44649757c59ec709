/*
 * Creates a DevMsgActivity_ViewBinding from target, finder and source when ButterKnife binds a
 * DevMsgActivity, returning it as the Unbinder.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevMsgActivity_ViewBinder implements ViewBinder<DevMsgActivity> {
  @Override
  public Unbinder bind(Finder finder, DevMsgActivity target, Object source) {
    return new DevMsgActivity_ViewBinding<>(target, finder, source);
  }
}
