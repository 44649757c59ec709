/*
 * Lets Butter Knife bind GalleryFileActivity by returning a GalleryFileActivity_ViewBinding for
 * the given target and view source.
 */
package com.zenvatix.ui.pic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class GalleryFileActivity_ViewBinder implements ViewBinder<GalleryFileActivity> {
  @Override public Unbinder bind(Finder finder, GalleryFileActivity target, Object source) {
    return new GalleryFileActivity_ViewBinding<>(target, finder, source);
  }
}
