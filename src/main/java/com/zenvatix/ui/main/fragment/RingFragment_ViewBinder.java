/*
 * Hands binding of a RingFragment to a new RingFragment_ViewBinding built from the finder and
 * source, returned as the Unbinder that releases it later.
 */
package com.zenvatix.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RingFragment_ViewBinder implements ViewBinder<RingFragment> {
  @Override
  public Unbinder bind(Finder finder, RingFragment target, Object source) {
    return new RingFragment_ViewBinding<>(target, finder, source);
  }
}
