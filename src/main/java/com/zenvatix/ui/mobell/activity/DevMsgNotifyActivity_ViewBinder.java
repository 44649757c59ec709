/*
 * Hands binding of DevMsgNotifyActivity to a new DevMsgNotifyActivity_ViewBinding, which does all
 * view lookups and click wiring.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevMsgNotifyActivity_ViewBinder implements ViewBinder<DevMsgNotifyActivity> {
  @Override
  public Unbinder bind(Finder finder, DevMsgNotifyActivity target, Object source) {
    return new DevMsgNotifyActivity_ViewBinding<>(target, finder, source);
  }
}
