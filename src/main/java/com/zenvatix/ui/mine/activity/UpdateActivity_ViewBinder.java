/*
 * ButterKnife entry point for UpdateActivity: bind builds an UpdateActivity_ViewBinding that fills
 * the activity's views and returns it as the Unbinder that later releases them.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateActivity_ViewBinder
    implements ViewBinder<com.zenvatix.ui.mine.activity.UpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, com.zenvatix.ui.mine.activity.UpdateActivity target,
      Object source) {
    return new UpdateActivity_ViewBinding<>(target, finder, source);
  }
}
