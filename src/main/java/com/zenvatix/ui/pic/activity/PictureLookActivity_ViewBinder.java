package com.zenvatix.ui.pic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class PictureLookActivity_ViewBinder implements ViewBinder<PictureLookActivity> {
  /**
   * Butter Knife entry point that creates the binding for PictureLookActivity.
   */
  @Override public Unbinder bind(Finder finder, PictureLookActivity target, Object source) {
    return new PictureLookActivity_ViewBinding<>(target, finder, source);
  }
}
