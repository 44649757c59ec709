/*
 * ButterKnife view binder for StorageStyleActivity; each bind call returns a new
 * StorageStyleActivity_ViewBinding, which is the Unbinder that later releases the views.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StorageStyleActivity_ViewBinder implements ViewBinder<StorageStyleActivity> {
  @Override public Unbinder bind(Finder finder, StorageStyleActivity target, Object source) {
    return new StorageStyleActivity_ViewBinding<>(target, finder, source);
  }
}
