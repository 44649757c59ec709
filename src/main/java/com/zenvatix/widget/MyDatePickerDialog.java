package com.zenvatix.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Date picker dialog of the user detail screen.
 */
public class MyDatePickerDialog extends DatePickerDialog {

    public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
