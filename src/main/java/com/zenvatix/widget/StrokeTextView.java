/*
 * Draws the text layout once as a dark stroked outline, then lets TextView draw the normal filled
 * text on top, so only the outline's outer edge shows around the glyphs.
 */
package com.zenvatix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose text has a dark outline, so it stays readable over a picture.
 */
public class StrokeTextView extends TextView {

    private static final int STROKE_COLOR = Color.argb(0xCC, 0, 0, 0);

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint paint = getPaint();
            // The outline has to land where TextView puts the text, so top padding and vertical
            // gravity are applied the same way: a 100 px box, 40 px of text and centre gravity
            // give top padding + 30.
            int top = getExtendedPaddingTop();
            int box = getHeight() - top - getExtendedPaddingBottom();
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            if (layout.getHeight() < box && gravity != Gravity.TOP) {
                top += gravity == Gravity.BOTTOM ? box - layout.getHeight() : (box - layout.getHeight()) / 2;
            }
            int save = canvas.save();
            canvas.translate(getCompoundPaddingLeft(), top);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is an eighth of the text size, for example 6 px for 48 px text, and half
            // of it lies outside the glyph.
            paint.setStrokeWidth(getTextSize() / 8);
            paint.setColor(STROKE_COLOR);
            layout.draw(canvas);
            // This is the paint TextView draws with, so the style and width are set back to a
            // plain fill before super.onDraw uses it.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            canvas.restoreToCount(save);
        }
        super.onDraw(canvas);
    }
}
