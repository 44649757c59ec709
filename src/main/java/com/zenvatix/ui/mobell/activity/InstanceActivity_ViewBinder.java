/*
 * Creates the InstanceActivity_ViewBinding that fills the activity's view fields and routes its
 * clicks, returning it as the Unbinder.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InstanceActivity_ViewBinder implements ViewBinder<InstanceActivity> {
  @Override
  public Unbinder bind(Finder finder, InstanceActivity target, Object source) {
    return new InstanceActivity_ViewBinding<>(target, finder, source);
  }
}
