/*
 * Binds AddressDetailActivity's seven annotated view fields to its layout. Clicks on the back icon
 * and the finish label go to target.onClick through debouncing listeners. The two clickable views
 * are kept in fields so unbind can detach their listeners after clearing every target field.
 * unbind then sets target to null, so calling it twice throws IllegalStateException.
 */
package com.zenvatix.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class AddressDetailActivity_ViewBinding<T extends AddressDetailActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * Held only so unbind can detach its listener, like ivBackView.
   */
  private View tvOverView;

  public AddressDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onClick'");
    target.tvOver = finder.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    tvOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are found and cast in one call. A missing id or a wrong view
    // type fails here, during binding.
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.locationAddress = finder.findRequiredViewAsType(source, R.id.location_address, "field 'locationAddress'", EditText.class);
    target.contentCount = finder.findRequiredViewAsType(source, R.id.content_count, "field 'contentCount'", TextView.class);
    target.activityAddress = finder.findRequiredViewAsType(source, R.id.activity_address, "field 'activityAddress'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOver = null;
    target.content = null;
    target.locationAddress = null;
    target.contentCount = null;
    target.activityAddress = null;

    // Detaching the listeners drops the references to the activity that the anonymous listeners
    // hold.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOverView.setOnClickListener(null);
    tvOverView = null;

    this.target = null;
  }
}
