/*
 * Builds the ButterKnife binding for an AddDevActivity by handing the target, finder and source to
 * AddDevActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddDevActivity_ViewBinder implements ViewBinder<AddDevActivity> {
  @Override public Unbinder bind(Finder finder, AddDevActivity target, Object source) {
    return new AddDevActivity_ViewBinding<>(target, finder, source);
  }
}
