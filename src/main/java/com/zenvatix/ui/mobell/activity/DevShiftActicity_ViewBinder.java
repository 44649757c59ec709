/*
 * Butter Knife entry point for DevShiftActicity: bind returns a new DevShiftActicity_ViewBinding,
 * which does the lookups and later the unbinding.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevShiftActicity_ViewBinder implements ViewBinder<DevShiftActicity> {
  @Override public Unbinder bind(Finder finder, DevShiftActicity target, Object source) {
    return new DevShiftActicity_ViewBinding<>(target, finder, source);
  }
}
