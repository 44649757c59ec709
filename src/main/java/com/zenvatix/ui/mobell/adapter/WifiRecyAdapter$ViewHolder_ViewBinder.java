/*
 * Lets ButterKnife bind a WifiRecyAdapter.ViewHolder: bind builds the matching
 * ViewHolder_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.zenvatix.ui.mobell.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WifiRecyAdapter$ViewHolder_ViewBinder implements ViewBinder<WifiRecyAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WifiRecyAdapter.ViewHolder target, Object source) {
    return new WifiRecyAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
