/*
 * Draws a CompoundButton as a switch in onDraw from its checked and enabled state. The track is a
 * pill fitted inside the padding, and the knob circle sits at the end matching the state. The
 * default size comes from onMeasure.
 */
package com.zenvatix.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track, green when checked and grey when not, with a white knob at the
 * matching end. A tap toggles it, as for any CompoundButton.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        setButtonDrawable(null);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp, which the parent's specs may override.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // The track height is capped at width/1.6 so the track is never narrower than 1.6 times
        // its height, and it is centred vertically.
        float h = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), w / 1.6f);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        rect.set(left, top, left + w, top + h);
        paint.setColor(isChecked() ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xCC, 0xCC, 0xCC));
        if (!isEnabled()) {
            // Only the track is dimmed, because setColor for the knob restores full alpha.
            paint.setAlpha(0x80);
        }
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        // Leaves a gap of h/14: h 84 gives r 36, so 6 px of track shows around the knob.
        float r = h / 2 - h / 14;
        float cx = isChecked() ? left + w - h / 2 : left + h / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + h / 2, r, paint);
    }
}
