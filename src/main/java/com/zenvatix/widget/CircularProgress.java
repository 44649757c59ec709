/*
 * Draws a 270-degree arc whose start angle comes from the wall clock, turning once every TURN_MS.
 * Each onDraw schedules the next frame while the view is visible, which keeps the arc moving with
 * no animator or counter.
 */
package com.zenvatix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate loading spinner: an arc that turns while the view is shown.
 */
public class CircularProgress extends View {

    private static final long TURN_MS = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted size is 40 dp (80 px at density 2). resolveSize keeps it unless the parent's spec
        // forces an exact size or a smaller limit.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Inset by half the stroke so the stroke stays inside the view: at density 2 the stroke is
        // 6 px, so an 80 px square gets bounds from 3 to 77.
        bounds.set(half, half, size - half, size - half);
        // Milliseconds within the current turn become degrees: a clock ending in 250 ms gives 250
        // * 360 / 1000 = 90.
        float start = (System.currentTimeMillis() % TURN_MS) * 360f / TURN_MS;
        canvas.drawArc(bounds, start, 270, false, paint);
        // Once the view is not VISIBLE, no further frame is scheduled, and onDraw runs again only
        // when something else invalidates the view.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
