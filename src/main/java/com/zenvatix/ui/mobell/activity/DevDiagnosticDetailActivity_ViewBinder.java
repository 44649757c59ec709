/*
 * Factory that returns a new DevDiagnosticDetailActivity_ViewBinding, which binds the given
 * activity's views from the source through the Finder.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevDiagnosticDetailActivity_ViewBinder implements ViewBinder<DevDiagnosticDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DevDiagnosticDetailActivity target, Object source) {
    return new DevDiagnosticDetailActivity_ViewBinding<>(target, finder, source);
  }
}
