/*
 * Connects Butter Knife's binder lookup to GuideActivity_ViewBinding, creating one new binding for
 * the given activity and view source on each bind call.
 */
package com.zenvatix.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideActivity_ViewBinder implements ViewBinder<GuideActivity> {
  @Override public Unbinder bind(Finder finder, GuideActivity target, Object source) {
    return new GuideActivity_ViewBinding<>(target, finder, source);
  }
}
