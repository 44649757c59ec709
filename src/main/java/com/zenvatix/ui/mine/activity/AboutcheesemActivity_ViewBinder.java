/*
 * Builds the view binding for AboutcheesemActivity: bind passes the target and its view source to
 * AboutcheesemActivity_ViewBinding, which serves as the returned Unbinder.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutcheesemActivity_ViewBinder implements ViewBinder<AboutcheesemActivity> {
  @Override public Unbinder bind(Finder finder, AboutcheesemActivity target, Object source) {
    return new AboutcheesemActivity_ViewBinding<>(target, finder, source);
  }
}
