/*
 * Builds the ButterKnife binding for a BellSceneActivity by passing the target, finder and source
 * to BellSceneActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BellSceneActivity_ViewBinder implements ViewBinder<BellSceneActivity> {
  @Override public Unbinder bind(Finder finder, BellSceneActivity target, Object source) {
    return new BellSceneActivity_ViewBinding<>(target, finder, source);
  }
}
