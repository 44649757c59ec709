/*
 * Creates the view binding for DateSelectActivity from a Finder and source object, returning the
 * Unbinder that later clears it.
 */
package com.zenvatix.ui.mobell.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DateSelectActivity_ViewBinder implements ViewBinder<DateSelectActivity> {
    @Override public Unbinder bind(Finder finder, DateSelectActivity target, Object source) {
        return new DateSelectActivity_ViewBinding<>(target, finder, source);
    }
}
