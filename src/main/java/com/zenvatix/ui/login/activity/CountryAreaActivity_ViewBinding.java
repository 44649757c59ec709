/*
 * Fills CountryAreaActivity's view fields from the layout and hooks the back arrow to its onClick;
 * unbind undoes both. The constructor keeps the target and the back view so that unbind can clear
 * them. unbind may run only once, because a second call finds the target null and throws.
 */
package com.zenvatix.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.contact.SideBar;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class CountryAreaActivity_ViewBinding<T extends CountryAreaActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public CountryAreaActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.searchContact = finder.findRequiredViewAsType(source, R.id.searchContact, "field 'searchContact'", EditText.class);
    target.contactList = finder.findRequiredViewAsType(source, R.id.contact_list, "field 'contactList'", ListView.class);
    target.fastScroller = finder.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", SideBar.class);
    target.activityCountryArea = finder.findRequiredViewAsType(source, R.id.activity_country_area, "field 'activityCountryArea'", PercentLinearLayout.class);
    // The back arrow has no field in the activity, so its view is kept here only so its listener
    // can be detached later.
    View view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so rapid taps do
    // not reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one already nulled every field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.searchContact = null;
    target.contactList = null;
    target.fastScroller = null;
    target.activityCountryArea = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
