/*
 * Gives ButterKnife a factory that builds the view binding for a DevFishVideoActivity from the
 * given finder and source.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevFishVideoActivity_ViewBinder implements ViewBinder<DevFishVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, DevFishVideoActivity target, Object source) {
    return new DevFishVideoActivity_ViewBinding<>(target, finder, source);
  }
}
