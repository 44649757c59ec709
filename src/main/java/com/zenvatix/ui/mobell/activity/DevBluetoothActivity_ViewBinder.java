/*
 * Creates the DevBluetoothActivity binding for a Finder and source; the returned Unbinder is what
 * later releases the bound views and click listeners.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DevBluetoothActivity_ViewBinder implements ViewBinder<DevBluetoothActivity> {
  @Override public Unbinder bind(Finder finder, DevBluetoothActivity target, Object source) {
    return new DevBluetoothActivity_ViewBinding<>(target, finder, source);
  }
}
