/*
 * A Butter Knife binder that returns a WifiTsDialog_ViewBinding for the target activity, which
 * binds its annotated views and click handler.
 */
package com.zenvatix.widget.dailog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WifiTsDialog_ViewBinder implements ViewBinder<WifiTsDialog> {
  @Override
  public Unbinder bind(Finder finder, WifiTsDialog target, Object source) {
    return new WifiTsDialog_ViewBinding<>(target, finder, source);
  }
}
