/*
 * Gives ButterKnife a ViewBinder for DevPreviewActivity; bind returns a new
 * DevPreviewActivity_ViewBinding for the given finder, target and source.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevPreviewActivity_ViewBinder implements ViewBinder<DevPreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, DevPreviewActivity target, Object source) {
    return new DevPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
