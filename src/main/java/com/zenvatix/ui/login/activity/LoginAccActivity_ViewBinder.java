/*
 * Factory used by ButterKnife: bind builds a LoginAccActivity_ViewBinding, which finds the views
 * and acts as the Unbinder.
 */
package com.zenvatix.ui.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginAccActivity_ViewBinder implements ViewBinder<LoginAccActivity> {
  @Override public Unbinder bind(Finder finder, LoginAccActivity target, Object source) {
    return new LoginAccActivity_ViewBinding<>(target, finder, source);
  }
}
