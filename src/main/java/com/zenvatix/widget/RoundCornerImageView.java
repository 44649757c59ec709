/*
 * Clips the normal ImageView drawing to a rounded rectangle the size of the view, rebuilding the
 * path on every draw so it follows size changes.
 */
package com.zenvatix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is drawn with rounded corners (a radius of a fifth of the shorter side).
 */
public class RoundCornerImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 200x100 view gets a radius of 20.
        float radius = Math.min(getWidth(), getHeight()) / 5f;
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring limits the clip to super.onDraw, so the clip does not carry over to
        // later drawing on this canvas.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
