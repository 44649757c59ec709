/*
 * Creates the ChangePhoneNewActivity_ViewBinding that attaches views to a ChangePhoneNewActivity
 * and returns it as the Unbinder that releases them.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePhoneNewActivity_ViewBinder implements ViewBinder<ChangePhoneNewActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePhoneNewActivity target, Object source) {
    return new ChangePhoneNewActivity_ViewBinding<>(target, finder, source);
  }
}
