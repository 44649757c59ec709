/*
 * ButterKnife view binder for WifeListAc that returns a new WifeListAc_ViewBinding as the Unbinder
 * for the given target and source.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WifeListAc_ViewBinder implements ViewBinder<WifeListAc> {
  @Override public Unbinder bind(Finder finder, WifeListAc target, Object source) {
    return new WifeListAc_ViewBinding<>(target, finder, source);
  }
}
