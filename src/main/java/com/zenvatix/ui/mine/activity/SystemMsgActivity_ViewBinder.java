/*
 * Entry point ButterKnife uses to bind SystemMsgActivity: bind passes the target, finder and
 * source to a new SystemMsgActivity_ViewBinding and returns it as the Unbinder.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMsgActivity_ViewBinder implements ViewBinder<SystemMsgActivity> {
  @Override public Unbinder bind(Finder finder, SystemMsgActivity target, Object source) {
    return new SystemMsgActivity_ViewBinding<>(target, finder, source);
  }
}
