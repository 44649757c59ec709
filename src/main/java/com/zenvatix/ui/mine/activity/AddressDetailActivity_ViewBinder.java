/*
 * Builds the view binding for AddressDetailActivity: bind passes the target and its view source to
 * AddressDetailActivity_ViewBinding, which serves as the returned Unbinder.
 */
package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressDetailActivity_ViewBinder implements ViewBinder<AddressDetailActivity> {
  @Override public Unbinder bind(Finder finder, AddressDetailActivity target, Object source) {
    return new AddressDetailActivity_ViewBinding<>(target, finder, source);
  }
}
