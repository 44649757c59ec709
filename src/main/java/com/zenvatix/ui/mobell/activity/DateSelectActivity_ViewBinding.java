/*
 * Looks up DateSelectActivity's year and month labels, its KCalendar widget, the title and the
 * done text. Debouncing click listeners go on done, back and the previous-month and next-month
 * arrows, and each one passes the clicked view to target.onClick, which must tell the four apart
 * by id. unbind sets the five activity fields to null, detaches the four listeners, then clears
 * target, and a second unbind throws.
 */
package com.zenvatix.ui.mobell.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvatix.R;
import com.zenvatix.widget.datepopupw.KCalendar;

/**
 * Binds DateSelectActivity's calendar views; back, done and the month arrows go to target.onClick.
 */
public class DateSelectActivity_ViewBinding<T extends DateSelectActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * tvOver is both an activity field and a click target, and this separate View reference exists
   * so unbind can detach its listener.
   */
  private View tvOverView;

  /**
   * Neither month arrow has an activity field, so these two references are the only handles on
   * those views.
   */
  private View popupwindowCalendarLastMonthView;

  private View popupwindowCalendarNextMonthView;

  public DateSelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The three calendar views are looked up and cast but get no listener here, so clicks on
    // KCalendar days do not pass through onClick.
    target.popupwindowCalendarYear = finder.findRequiredViewAsType(source, R.id.popupwindow_calendar_year, "field 'popupwindowCalendarYear'", TextView.class);
    target.popupwindowCalendarMonth = finder.findRequiredViewAsType(source, R.id.popupwindow_calendar_month, "field 'popupwindowCalendarMonth'", TextView.class);
    target.popupwindowCalendar = finder.findRequiredViewAsType(source, R.id.popupwindow_calendar, "field 'popupwindowCalendar'", KCalendar.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onClick'");
    // castView throws if the view at tv_over is not a TextView, so changing the layout element
    // here also means changing the field's type.
    target.tvOver = finder.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    tvOverView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread
    // re-enables it, so a fast double tap on done calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.popupwindow_calendar_last_month, "method 'onClick'");
    popupwindowCalendarLastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.popupwindow_calendar_next_month, "method 'onClick'");
    popupwindowCalendarNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing this.target at the end of unbind makes this check fire, so a repeated call fails
    // with a clear message instead of using the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popupwindowCalendarYear = null;
    target.popupwindowCalendarMonth = null;
    target.popupwindowCalendar = null;
    target.tvTitle = null;
    target.tvOver = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOverView.setOnClickListener(null);
    tvOverView = null;
    popupwindowCalendarLastMonthView.setOnClickListener(null);
    popupwindowCalendarLastMonthView = null;
    popupwindowCalendarNextMonthView.setOnClickListener(null);
    popupwindowCalendarNextMonthView = null;

    this.target = null;
  }
}
