/*
 * Lets Butter Knife bind DownVideoActivity by returning a DownVideoActivity_ViewBinding that finds
 * its views and wires its clicks.
 */
package com.zenvatix.ui.pic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class DownVideoActivity_ViewBinder implements ViewBinder<DownVideoActivity> {
  @Override public Unbinder bind(Finder finder, DownVideoActivity target, Object source) {
    return new DownVideoActivity_ViewBinding<>(target, finder, source);
  }
}
