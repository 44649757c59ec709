// Stand-in for the fisheye SDK's time-line widget com.view.timeline.MyHorizontalScrollView (no
// public artifact): a scrolling ruler of today, 00:00 to 24:00, with a cursor in the middle.
package com.view.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.timeline.listenview.NoteInfoData;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;

import java.util.Calendar;

import cn.sylato.interfaceManager.TimeLineTouchCallBackInterface;
import cn.sylato.interfaceManager.TimeLineTouchCallbackInterface_Manager;

/**
 * The time under the cursor is today's start plus scrollX times the ruler's time unit (seconds per
 * pixel). When the user lets go and the scrolling has settled, a past time is reported to the
 * TimeLinePlayCallBackInterface and a time at or after now to the
 * RollBackToCurrentTimeCallbackInterface (which gets the current epoch second). Touches are
 * announced to the TimeLineTouchCallbackInterface_Manager's callback (1 down, 0 up). Positions
 * given and returned as int are seconds since today's 00:00.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    /** True from a touch until its time has been reported. */
    public boolean ishandleEvent;
    /** True while a finger is on the time line. */
    public boolean onTouching;
    /** The ruler inside. */
    public TimeRuler view;

    private TimeLinePlayCallBackInterface mPlayCallback;
    private RollBackToCurrentTimeCallbackInterface mRollBackCallback;
    private int mLastScrollX = -1;

    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (onTouching) {
                return;
            }
            if (getScrollX() != mLastScrollX) {
                mLastScrollX = getScrollX();
                postDelayed(this, 200);
                return;
            }
            reportCursor();
        }
    };

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        view = new TimeRuler(context);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Epoch second of today's 00:00. */
    public int getToadyStartTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return (int) (c.getTimeInMillis() / 1000);
    }

    private int nowOffset() {
        return (int) (System.currentTimeMillis() / 1000) - getToadyStartTime();
    }

    /** Puts the cursor on a time of today (seconds since 00:00). */
    public void scorllToTheTime(final int seconds) {
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(seconds / view.getTimeUnit(), 0);
                }
            });
        } else {
            scrollTo(seconds / view.getTimeUnit(), 0);
        }
    }

    /** Puts the cursor on now, tells the roll-back callback, and returns now (seconds since 00:00). */
    public int scorllToCurrentTime() {
        int offset = nowOffset();
        scorllToTheTime(offset);
        if (mRollBackCallback != null) {
            mRollBackCallback.RollBackToCurrentTimecallback(getToadyStartTime() + offset);
        }
        return offset;
    }

    /** Puts the cursor on now without telling anyone. */
    public void scorllToCurrentTimeAndNoRecall() {
        scorllToTheTime(nowOffset());
    }

    /** Colour resource for the recorded part of the ruler. */
    public void setEventColor(int colorRes) {
        view.eventColor = getResources().getColor(colorRes);
        view.invalidate();
    }

    public void setNoteInfoData(NoteInfoData data) {
        view.note = data;
        view.invalidate();
    }

    public void setTimeLinePlayCallBackInterface(TimeLinePlayCallBackInterface callback) {
        mPlayCallback = callback;
    }

    public void setRollBackToCurrentTimeCallbackInterface(RollBackToCurrentTimeCallbackInterface callback) {
        mRollBackCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        TimeLineTouchCallBackInterface touch = TimeLineTouchCallbackInterface_Manager.getInstance().getmCallback();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouching = true;
                ishandleEvent = true;
                removeCallbacks(mSettle);
                if (touch != null) {
                    touch.TimeLineTouchStatecallback(1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouching = false;
                if (touch != null) {
                    touch.TimeLineTouchStatecallback(0);
                }
                mLastScrollX = getScrollX();
                postDelayed(mSettle, 200);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void reportCursor() {
        int time = getToadyStartTime() + getScrollX() * view.getTimeUnit();
        int now = (int) (System.currentTimeMillis() / 1000);
        if (time >= now) {
            scorllToCurrentTimeAndNoRecall();
            if (mRollBackCallback != null) {
                mRollBackCallback.RollBackToCurrentTimecallback(now);
            }
        } else if (mPlayCallback != null) {
            mPlayCallback.TimeLinePlayStatecallback(time);
        }
        ishandleEvent = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        view.requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float x = getScrollX() + getWidth() / 2f;
        canvas.drawRect(x - 1, 0, x + 1, getHeight(), view.cursorPaint);
    }

    /**
     * The ruler: half the scroll view's width of margin, then one pixel per time unit from 00:00
     * to 24:00, hour marks, and today's recorded part (up to now) in the event colour.
     */
    public static class TimeRuler extends View {
        int eventColor = Color.BLUE;
        NoteInfoData note;
        private int timeUnit = 60;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint cursorPaint = new Paint();

        public TimeRuler(Context context) {
            super(context);
            cursorPaint.setColor(Color.RED);
            paint.setTextSize(20);
        }

        /** Seconds per pixel. */
        public int getTimeUnit() {
            return timeUnit;
        }

        public void setTimeUnit(int unit) {
            timeUnit = Math.max(1, unit);
            requestLayout();
            invalidate();
        }

        private int margin() {
            View parent = (View) getParent();
            return parent == null ? 0 : parent.getWidth() / 2;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = 24 * 3600 / timeUnit + 2 * margin();
            setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int margin = margin();
            int height = getHeight();
            if (note != null && (note.dataBitMapValue & 1) != 0) {
                Calendar c = Calendar.getInstance();
                int secondsToday = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
                paint.setColor(eventColor);
                canvas.drawRect(margin, height / 2f, margin + secondsToday / (float) timeUnit, height, paint);
            }
            paint.setColor(Color.GRAY);
            for (int hour = 0; hour <= 24; hour++) {
                float x = margin + hour * 3600f / timeUnit;
                canvas.drawLine(x, 0, x, height / 3f, paint);
                if (hour % 2 == 0) {
                    canvas.drawText(String.format("%02d:00", hour), x + 2, height / 3f + 20, paint);
                }
            }
        }
    }
}
