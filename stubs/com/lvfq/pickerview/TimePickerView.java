// Stand-in for a picker-view library (not served by any public registry); written from the app's callers.
package com.lvfq.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog (Android's DatePickerDialog). Confirming hands the picked day, at
 * midnight local time, to the OnTimeSelectListener. The wheel's cyclic mode and text size have
 * no counterpart in the system picker and are ignored.
 */
public class TimePickerView {

    /**
     * The fields the picker shows.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    /**
     * Told the picked date on confirm.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePickerDialog dialog;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        Calendar now = Calendar.getInstance();
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(year, month, dayOfMonth);
                    listener.onTimeSelect(picked.getTime());
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setTextSize(int size) {
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
