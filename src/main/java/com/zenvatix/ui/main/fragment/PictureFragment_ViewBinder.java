/*
 * Gives ButterKnife a factory that binds a PictureFragment by creating a
 * PictureFragment_ViewBinding and returning it as the Unbinder.
 */
package com.zenvatix.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PictureFragment_ViewBinder implements ViewBinder<PictureFragment> {
  @Override
  public Unbinder bind(Finder finder, PictureFragment target, Object source) {
    return new PictureFragment_ViewBinding<>(target, finder, source);
  }
}
