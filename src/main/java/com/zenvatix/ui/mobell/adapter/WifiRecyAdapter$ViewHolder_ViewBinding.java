/*
 * Binds a Wi-Fi row holder's name label, strength icon and lock icon by looking up required views
 * of the expected types in the source. unbind nulls those fields and drops the target. A second
 * unbind call is rejected, since the target is already gone.
 */
package com.zenvatix.ui.mobell.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class WifiRecyAdapter$ViewHolder_ViewBinding<T extends WifiRecyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WifiRecyAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wifiName = finder.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifiName'", TextView.class);
    target.ivWifiStrength = finder.findRequiredViewAsType(source, R.id.iv_wifi_strength, "field 'ivWifiStrength'", ImageView.class);
    target.ivLock = finder.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; this call fails rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wifiName = null;
    target.ivWifiStrength = null;
    target.ivLock = null;

    this.target = null;
  }
}
