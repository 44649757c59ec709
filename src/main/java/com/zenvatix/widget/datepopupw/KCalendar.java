/*
 * Keeps only the shown year and month (1-based) and derives each cell's date from them on every
 * draw and tap through dateAt, so nothing per cell is stored. Marks and backgrounds live in two
 * maps keyed by the calendar's own date string; normalize turns incoming dates into that key so
 * differently padded strings hit the same entry. A tap is a down and an up within the touch slop,
 * turned into row, column and date for the click listener. Only lastMonth and nextMonth notify the
 * date-changed listener; showCalendar just redraws.
 */
package com.zenvatix.widget.datepopupw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar: a row of weekday names over six weeks of seven days (Sunday first), with the
 * days of the neighbouring months in grey. Days can carry a mark (a small drawable under the
 * number) and a background drawable. Tapping a day reports its row, column and date, written
 * "year-MM-d" (month with two digits, day without a leading zero). Dates given to the calendar
 * may use either form.
 */
public class KCalendar extends View {

    private static final String[] WEEK = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Date key to drawable resource; adding the same date again replaces its resource.
     */
    private final Map<String, Integer> marks = new HashMap<>();
    /**
     * Holds drawable resource ids keyed by date, drawn as each cell's background.
     */
    private final Map<String, Integer> bgColors = new HashMap<>();
    /**
     * Largest movement in pixels, on each axis, that a down-up pair may have and still count as a
     * tap.
     */
    private final int touchSlop;
    private int year;
    private int month;
    private float downX, downY;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based; this view keeps months as 1-12.
        month = today.get(Calendar.MONTH) + 1;
    }

    public String getCalendarYear() {
        return String.valueOf(year);
    }

    public int getCalendarMonth() {
        return month;
    }

    /** Shows the given month (1-12) of the given year. */
    public void showCalendar(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    public void lastMonth() {
        // Stepping back from January wraps to December of the previous year; nextMonth mirrors
        // this at December.
        if (month == 1) {
            showCalendar(year - 1, 12);
        } else {
            showCalendar(year, month - 1);
        }
        dateChanged();
    }

    public void nextMonth() {
        if (month == 12) {
            showCalendar(year + 1, 1);
        } else {
            showCalendar(year, month + 1);
        }
        dateChanged();
    }

    private void dateChanged() {
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(year, month);
        }
    }

    /** Marks each of these dates with the drawable resource. */
    public void addMarks(List<String> dates, int drawableRes) {
        for (String date : dates) {
            String key = normalize(date);
            if (key != null) {
                marks.put(key, drawableRes);
            }
        }
        invalidate();
    }

    /** Draws the drawable resource behind this date. */
    public void setCalendarDayBgColor(String date, int drawableRes) {
        String key = normalize(date);
        if (key != null) {
            bgColors.put(key, drawableRes);
            invalidate();
        }
    }

    public void removeAllBgColor() {
        bgColors.clear();
        invalidate();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        onCalendarDateChangedListener = listener;
    }

    private static String format(int year, int month, int day) {
        // Pads the month to two digits but never the day: month 3 and day 5 give -03-5 after the
        // year.
        return year + "-" + (month < 10 ? "0" + month : String.valueOf(month)) + "-" + day;
    }

    /** "y-m-d" in any padding to the calendar's own form, or null if it is not a date. */
    private static String normalize(String date) {
        if (date == null) {
            return null;
        }
        // Splits on the hyphen; anything without exactly three parts, or with a non-integer part,
        // yields null and is ignored by the callers. Parsing drops leading zeros, so month 3 and
        // 03 both become 03.
        String[] parts = date.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return format(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The date shown in a cell: {year, month, day}. */
    private int[] dateAt(int row, int col) {
        Calendar c = Calendar.getInstance();
        // clear also resets the time fields, so only the date set next matters.
        c.clear();
        c.set(year, month - 1, 1);
        // Moves back to the Sunday on or before the 1st, then forward row * 7 + col days, with add
        // carrying over month and year. If the 1st is a Wednesday (DAY_OF_WEEK 4), cell 0,0 is 3
        // days before it and the 1st falls in column 3 of row 0.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) + row * 7 + col);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float cellHeight() {
        return getHeight() / (ROWS + 1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for a height equal to the width, giving square cells for six weeks plus the weekday
        // row; resolveSize caps it to an AT_MOST limit or replaces it with an EXACTLY one.
        int height = resolveSize(width * (ROWS + 1) / 7, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = cellWidth();
        float ch = cellHeight();
        textPaint.setTextSize(Math.min(cw, ch) * 0.4f);
        // ascent is negative, so adding this offset puts the text's vertical middle on the given
        // centre line.
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        textPaint.setColor(Color.DKGRAY);
        for (int col = 0; col < 7; col++) {
            canvas.drawText(WEEK[col], cw * col + cw / 2, ch / 2 + baseline, textPaint);
        }
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 7; col++) {
                int[] d = dateAt(row, col);
                String key = format(d[0], d[1], d[2]);
                int left = (int) (cw * col);
                int top = (int) (ch * (row + 1));
                // 8% of the smaller cell side keeps background and mark off the cell edges.
                int inset = (int) (Math.min(cw, ch) * 0.08f);
                Integer bg = bgColors.get(key);
                if (bg != null) {
                    drawDrawable(canvas, bg, left + inset, top + inset, (int) (left + cw) - inset, (int) (top + ch) - inset);
                }
                Integer mark = marks.get(key);
                if (mark != null) {
                    int dot = (int) (Math.min(cw, ch) / 8);
                    int cx = (int) (left + cw / 2);
                    int bottom = (int) (top + ch) - inset;
                    // With 100 px cells, dot is 12 and the mark is a 24 px square centred under
                    // the number, resting 8 px above the cell bottom.
                    drawDrawable(canvas, mark, cx - dot, bottom - 2 * dot, cx + dot, bottom);
                }
                // White on a background, black for days of the shown month, light grey for days of
                // the neighbouring months.
                textPaint.setColor(bg != null ? Color.WHITE : d[1] == month ? Color.BLACK : Color.LTGRAY);
                canvas.drawText(String.valueOf(d[2]), left + cw / 2, top + ch / 2 + baseline, textPaint);
            }
        }
    }

    private void drawDrawable(Canvas canvas, int res, int left, int top, int right, int bottom) {
        // A resource that yields no drawable is skipped.
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        if (drawable != null) {
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Consuming the down is needed to receive the matching up.
                return true;
            case MotionEvent.ACTION_UP:
                // Movement past the slop on either axis counts as a drag, so no click is reported.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    return true;
                }
                // The first cell-height band is the weekday row, hence the minus one: with 100 px
                // cells, y = 250 gives row 1.
                int row = (int) (event.getY() / cellHeight()) - 1;
                int col = (int) (event.getX() / cellWidth());
                // Taps on the weekday row or outside the grid are consumed but not reported.
                if (row >= 0 && row < ROWS && col >= 0 && col < 7 && onCalendarClickListener != null) {
                    int[] d = dateAt(row, col);
                    onCalendarClickListener.onCalendarClick(row, col, format(d[0], d[1], d[2]));
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Told the row and column (0-based, weekday names not counted) and the date of a tapped day.
     */
    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    /**
     * Told the year and month (1-12) after the calendar moved to another month.
     */
    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }
}
