/*
 * Creates an ImportDevActivity_ViewBinding for the given activity, finder and source and returns
 * it as that activity's Unbinder.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImportDevActivity_ViewBinder implements ViewBinder<ImportDevActivity> {
  @Override
  public Unbinder bind(Finder finder, ImportDevActivity target, Object source) {
    return new ImportDevActivity_ViewBinding<>(target, finder, source);
  }
}
