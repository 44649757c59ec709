/*
 * Butter Knife entry point for GatewayActivity: bind returns a new GatewayActivity_ViewBinding,
 * which performs the lookups and the unbinding.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GatewayActivity_ViewBinder implements ViewBinder<GatewayActivity> {
  @Override public Unbinder bind(Finder finder, GatewayActivity target, Object source) {
    return new GatewayActivity_ViewBinding<>(target, finder, source);
  }
}
