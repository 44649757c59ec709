/*
 * Factory used by ButterKnife: bind builds a CountryAreaActivity_ViewBinding, which looks up the
 * views and then serves as the Unbinder.
 */
package com.zenvatix.ui.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountryAreaActivity_ViewBinder implements ViewBinder<CountryAreaActivity> {
  @Override public Unbinder bind(Finder finder, CountryAreaActivity target, Object source) {
    return new CountryAreaActivity_ViewBinding<>(target, finder, source);
  }
}
