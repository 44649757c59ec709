/*
 * Lets ButterKnife bind an EyeFragment by returning an EyeFragment_ViewBinding for the given
 * target and view source.
 */
package com.zenvatix.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EyeFragment_ViewBinder implements ViewBinder<EyeFragment> {
  @Override
  public Unbinder bind(Finder finder, EyeFragment target, Object source) {
    return new EyeFragment_ViewBinding<>(target, finder, source);
  }
}
