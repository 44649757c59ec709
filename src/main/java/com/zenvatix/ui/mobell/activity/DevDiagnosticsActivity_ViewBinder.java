/*
 * Gives ButterKnife a factory that builds the view binding for a DevDiagnosticsActivity from the
 * given finder and source.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevDiagnosticsActivity_ViewBinder implements ViewBinder<DevDiagnosticsActivity> {
  @Override
  public Unbinder bind(Finder finder, DevDiagnosticsActivity target, Object source) {
    return new DevDiagnosticsActivity_ViewBinding<>(target, finder, source);
  }
}
