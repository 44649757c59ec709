/*
 * Butter Knife entry point for DevShareMsgActivity: bind builds a DevShareMsgActivity_ViewBinding,
 * which finds the views and is returned as the Unbinder.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevShareMsgActivity_ViewBinder implements ViewBinder<DevShareMsgActivity> {
  @Override public Unbinder bind(Finder finder, DevShareMsgActivity target, Object source) {
    return new DevShareMsgActivity_ViewBinding<>(target, finder, source);
  }
}
