/*
 * Clips the ImageView's normal drawing to a path built again on every onDraw. The path comes from
 * a spec centred in the view, with a diameter equal to the shorter side, six corners and a
 * rotation of 90 degrees.
 */
package com.zenvatix.widget.polygonImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is cut to a regular hexagon filling the view's shorter side.
 */
public class PolygonImageView extends ImageView {

    private static final int VERTICES = 6;
    private final PolygonShape shape = new RegularPolygonShape();

    public PolygonImageView(Context context) {
        super(context);
    }

    public PolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Because canvas y grows downwards, a rotation of 90 puts the first corner straight below
        // the centre, giving corners at the top and the bottom.
        PolygonShapeSpec spec = new PolygonShapeSpec(getWidth() / 2f, getHeight() / 2f,
                Math.min(getWidth(), getHeight()), VERTICES, 90);
        // Saving before the clip and restoring afterwards keeps the hexagon clip from reaching
        // later drawing on this canvas.
        int save = canvas.save();
        canvas.clipPath(shape.getPolygonPath(spec));
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * Polygon with equal sides whose corners lie on the spec's circle; the first corner is at the
     * spec's rotation angle.
     */
    static class RegularPolygonShape implements PolygonShape {

        @Override
        public Path getPolygonPath(PolygonShapeSpec spec) {
            Path path = new Path();
            float radius = spec.getDiameter() / 2;
            // Fewer than three corners are raised to three, so the path always encloses an area.
            int n = Math.max(3, spec.getNumVertex());
            for (int i = 0; i < n; i++) {
                // Corners are evenly spaced: with six of them and rotation 90, corner 1 sits at
                // 150 degrees and corner 3 at 270, straight above the centre.
                double angle = Math.toRadians(spec.getRotation() + 360.0 * i / n);
                float x = spec.getCenterX() + (float) (radius * Math.cos(angle));
                float y = spec.getCenterY() + (float) (radius * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            return path;
        }
    }
}
