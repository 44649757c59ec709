/*
 * Fills GuideActivity's view pager and dot layout fields from the view source, failing if either
 * view is absent or of the wrong type. unbind nulls both fields and drops its own reference to the
 * activity.
 */
package com.zenvatix.ui.main.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mVpGuide = finder.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    target.mll = finder.findRequiredViewAsType(source, R.id.ll, "field 'mll'", PercentLinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Because target is cleared below, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpGuide = null;
    target.mll = null;

    this.target = null;
  }
}
