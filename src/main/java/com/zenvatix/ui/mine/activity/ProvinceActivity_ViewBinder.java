/*
 * Creates a ProvinceActivity_ViewBinding for the target and source and returns it as the Unbinder
 * that later clears those bindings.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProvinceActivity_ViewBinder implements ViewBinder<ProvinceActivity> {
  @Override public Unbinder bind(Finder finder, ProvinceActivity target, Object source) {
    return new ProvinceActivity_ViewBinding<>(target, finder, source);
  }
}
