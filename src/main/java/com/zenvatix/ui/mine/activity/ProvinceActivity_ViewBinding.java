/*
 * Fills ProvinceActivity's bound fields from the source through Finder. iv_back gets a debounced
 * click listener that calls the activity's no-argument onClick(). unbind clears the fields,
 * detaches that listener and throws IllegalStateException if called twice.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;

public class ProvinceActivity_ViewBinding<T extends ProvinceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the iv_back click listener.
   */
  private View view2131296635;

  public ProvinceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick(), because ProvinceActivity's handler takes no view.
        target.onClick();
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.all = finder.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.provinceList = finder.findRequiredViewAsType(source, R.id.provinceList, "field 'provinceList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.all = null;
    target.provinceList = null;

    view2131296635.setOnClickListener(null);
    view2131296635 = null;

    this.target = null;
  }
}
