/*
 * ButterKnife entry point for UpdatePwdActivity: bind creates an UpdatePwdActivity_ViewBinding for
 * the activity and returns it as the Unbinder used later to release the bound views.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdatePwdActivity_ViewBinder
    implements ViewBinder<com.zenvatix.ui.mine.activity.UpdatePwdActivity> {
  @Override
  public Unbinder bind(Finder finder, com.zenvatix.ui.mine.activity.UpdatePwdActivity target,
      Object source) {
    return new UpdatePwdActivity_ViewBinding<>(target, finder, source);
  }
}
