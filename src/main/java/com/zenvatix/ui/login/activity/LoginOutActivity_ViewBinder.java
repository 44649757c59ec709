/*
 * Builds the LoginOutActivity binding, which performs all lookups in its constructor, and returns
 * it as the Unbinder.
 */
package com.zenvatix.ui.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginOutActivity_ViewBinder implements ViewBinder<LoginOutActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginOutActivity target, Object source) {
    return new LoginOutActivity_ViewBinding<>(target, finder, source);
  }
}
