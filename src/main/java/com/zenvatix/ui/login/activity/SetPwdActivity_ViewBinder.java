/*
 * Creates a SetPwdActivity_ViewBinding for the target, and that object's constructor does every
 * lookup and attaches the click listeners.
 */
package com.zenvatix.ui.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetPwdActivity_ViewBinder implements ViewBinder<SetPwdActivity> {
  @Override public Unbinder bind(Finder finder, SetPwdActivity target, Object source) {
    return new SetPwdActivity_ViewBinding<>(target, finder, source);
  }
}
