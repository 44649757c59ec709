/*
 * Builds the view binding for AccountSecurityActivity: bind passes the target and its view source
 * to AccountSecurityActivity_ViewBinding, which serves as the returned Unbinder.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSecurityActivity_ViewBinder implements ViewBinder<AccountSecurityActivity> {
  @Override public Unbinder bind(Finder finder, AccountSecurityActivity target, Object source) {
    return new AccountSecurityActivity_ViewBinding<>(target, finder, source);
  }
}
