package com.zenvatix.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a CityActivity_ViewBinding for the given activity and source and returns it as the
 * Unbinder that releases the views.
 */
public final class CityActivity_ViewBinder implements ViewBinder<CityActivity> {
  @Override
  public Unbinder bind(Finder finder, CityActivity target, Object source) {
    return new CityActivity_ViewBinding<>(target, finder, source);
  }
}
