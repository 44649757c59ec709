/*
 * Binds AddDevShareActivity's four annotated fields to views from the source and routes clicks on
 * the back view to the activity's onClick. Every view is looked up as required. unbind nulls the
 * fields, detaches the click listener and marks the binding cleared, so a second call throws.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.NotEmojiEditText;
import com.zenvatix.widget.contact.QuickAlphabeticBar;

public class AddDevShareActivity_ViewBinding<T extends AddDevShareActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so that unbind can remove its listener; it is the only view here with a
   * listener.
   */
  private View view2131296635;

  public AddDevShareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.searchContact = finder.findRequiredViewAsType(source, R.id.searchContact, "field 'searchContact'", NotEmojiEditText.class);
    target.contactList = finder.findRequiredViewAsType(source, R.id.contact_list, "field 'contactList'", ListView.class);
    target.fastScroller = finder.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", QuickAlphabeticBar.class);
    // The back view is found only to attach the click handler, since the activity keeps no field
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296635 = view;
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
    // A second unbind, after target was cleared, throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.searchContact = null;
    target.contactList = null;
    target.fastScroller = null;

    view2131296635.setOnClickListener(null);
    view2131296635 = null;

    this.target = null;
  }
}
