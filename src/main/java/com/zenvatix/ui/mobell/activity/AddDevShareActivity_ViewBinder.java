/*
 * Builds the ButterKnife binding for an AddDevShareActivity by passing the target, finder and
 * source to AddDevShareActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddDevShareActivity_ViewBinder implements ViewBinder<AddDevShareActivity> {
  @Override public Unbinder bind(Finder finder, AddDevShareActivity target, Object source) {
    return new AddDevShareActivity_ViewBinding<>(target, finder, source);
  }
}
