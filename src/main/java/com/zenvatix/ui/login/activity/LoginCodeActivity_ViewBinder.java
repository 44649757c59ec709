/*
 * Creates the binding object for a LoginCodeActivity; its constructor binds every view and
 * listener, and the caller keeps it as an Unbinder.
 */
package com.zenvatix.ui.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginCodeActivity_ViewBinder implements ViewBinder<LoginCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginCodeActivity target, Object source) {
    return new LoginCodeActivity_ViewBinding<>(target, finder, source);
  }
}
