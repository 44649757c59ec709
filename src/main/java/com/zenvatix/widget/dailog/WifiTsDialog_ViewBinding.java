/*
 * Fills two fields of the target from the source through the Finder and keeps the OK view so
 * unbind can detach its click listener. unbind nulls both fields and the binding's own references,
 * so a second call throws IllegalStateException.
 */
package com.zenvatix.widget.dailog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;

/**
 * Binds WifiTsDialog's views; the OK click calls target.onViewClicked().
 */
public class WifiTsDialog_ViewBinding<T extends WifiTsDialog> implements Unbinder {
  protected T target;

  private View tvOkView;

  public WifiTsDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method given in this
    // description.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pllWifiTisi = finder.findRequiredViewAsType(source, R.id.pll_wifi_tisi, "field 'pllWifiTisi'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOk = null;
    target.pllWifiTisi = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
