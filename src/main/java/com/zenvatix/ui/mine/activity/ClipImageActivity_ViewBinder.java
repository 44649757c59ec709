/*
 * Creates a ClipImageActivity_ViewBinding that attaches views to a ClipImageActivity and returns
 * it so that they can be released later.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClipImageActivity_ViewBinder implements ViewBinder<ClipImageActivity> {
  @Override
  public Unbinder bind(Finder finder, ClipImageActivity target, Object source) {
    return new ClipImageActivity_ViewBinding<>(target, finder, source);
  }
}
