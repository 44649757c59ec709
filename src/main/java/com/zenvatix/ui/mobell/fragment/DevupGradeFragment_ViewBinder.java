/*
 * Lets ButterKnife bind a DevupGradeFragment: bind builds the matching
 * DevupGradeFragment_ViewBinding and returns it as the Unbinder.
 */
package com.zenvatix.ui.mobell.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevupGradeFragment_ViewBinder implements ViewBinder<DevupGradeFragment> {
  @Override
  public Unbinder bind(Finder finder, DevupGradeFragment target, Object source) {
    return new DevupGradeFragment_ViewBinding<>(target, finder, source);
  }
}
