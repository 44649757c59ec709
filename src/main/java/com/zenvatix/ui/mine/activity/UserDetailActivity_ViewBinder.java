/*
 * Gives ButterKnife a binding for UserDetailActivity: bind builds a UserDetailActivity_ViewBinding
 * over the target, and the returned Unbinder clears it later.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDetailActivity_ViewBinder implements ViewBinder<UserDetailActivity> {
  @Override public Unbinder bind(Finder finder, UserDetailActivity target, Object source) {
    return new UserDetailActivity_ViewBinding<>(target, finder, source);
  }
}
