/*
 * Gives ButterKnife a factory that builds the view binding for a DevExplainActivity from the given
 * finder and source.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevExplainActivity_ViewBinder implements ViewBinder<DevExplainActivity> {
  @Override
  public Unbinder bind(Finder finder, DevExplainActivity target, Object source) {
    return new DevExplainActivity_ViewBinding<>(target, finder, source);
  }
}
