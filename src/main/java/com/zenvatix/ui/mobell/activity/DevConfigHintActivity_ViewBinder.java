/*
 * Creates the DevConfigHintActivity binding for a Finder and source; the returned Unbinder later
 * releases its views and click listeners.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevConfigHintActivity_ViewBinder implements ViewBinder<DevConfigHintActivity> {
  @Override public Unbinder bind(Finder finder, DevConfigHintActivity target, Object source) {
    return new DevConfigHintActivity_ViewBinding<>(target, finder, source);
  }
}
