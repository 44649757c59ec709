/*
 * Entry point ButterKnife uses to bind TelPhoneActivity: bind passes the target, finder and source
 * to a new TelPhoneActivity_ViewBinding and returns it as the Unbinder that later releases the
 * views.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TelPhoneActivity_ViewBinder implements ViewBinder<TelPhoneActivity> {
  @Override public Unbinder bind(Finder finder, TelPhoneActivity target, Object source) {
    return new TelPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
