/*
 * Hands ButterKnife's binding of DevMsgVideoActivity to a new DevMsgVideoActivity_ViewBinding
 * built from the target, finder and source, returning it as the Unbinder.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevMsgVideoActivity_ViewBinder implements ViewBinder<DevMsgVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, DevMsgVideoActivity target, Object source) {
    return new DevMsgVideoActivity_ViewBinding<>(target, finder, source);
  }
}
