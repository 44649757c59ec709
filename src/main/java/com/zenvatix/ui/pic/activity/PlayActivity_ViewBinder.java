/*
 * Lets Butter Knife bind PlayActivity by returning a PlayActivity_ViewBinding for the target and
 * view source.
 */
package com.zenvatix.ui.pic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class PlayActivity_ViewBinder implements ViewBinder<PlayActivity> {
  @Override public Unbinder bind(Finder finder, PlayActivity target, Object source) {
    return new PlayActivity_ViewBinding<>(target, finder, source);
  }
}
