/*
 * Factory used by ButterKnife: bind builds a ForgetPwdActivity_ViewBinding, which finds the views
 * and acts as the Unbinder.
 */
package com.zenvatix.ui.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPwdActivity_ViewBinder implements ViewBinder<ForgetPwdActivity> {
  @Override public Unbinder bind(Finder finder, ForgetPwdActivity target, Object source) {
    return new ForgetPwdActivity_ViewBinding<>(target, finder, source);
  }
}
