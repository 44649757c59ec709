/*
 * Creates a LampDeclareActivity_ViewBinding for the given activity, finder and source and returns
 * it as that activity's Unbinder.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LampDeclareActivity_ViewBinder implements ViewBinder<LampDeclareActivity> {
  @Override
  public Unbinder bind(Finder finder, LampDeclareActivity target, Object source) {
    return new LampDeclareActivity_ViewBinding<>(target, finder, source);
  }
}
