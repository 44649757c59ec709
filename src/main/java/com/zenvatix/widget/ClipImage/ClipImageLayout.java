/*
 * Lets the user pan and pinch-zoom a bitmap under a centred square frame, and cuts out what lies
 * inside that frame. Every touch comes to this layout, which passes it to a scale detector and,
 * when no pinch is under way, to a scroll detector. Both detectors edit one shared Matrix and then
 * call keepFrameCovered, which slides the picture back so none of its edges lies inside the frame.
 * The frame is set in onSizeChanged, and the matrix is reset whenever the size or the bitmap
 * changes, so a bitmap set before layout is placed once the size is known.
 */
package com.zenvatix.widget.ClipImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Crop view: a picture the user can move and pinch-zoom under a fixed square frame (the width
 * less a margin, centred). Outside the frame is darkened. The picture always covers the frame,
 * and {@link #clip()} returns the part inside it as a bitmap.
 */
public class ClipImageLayout extends FrameLayout {

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused so that currentScale allocates nothing during a
     * pinch.
     */
    private final float[] values = new float[9];
    /**
     * The crop square in this view's coordinates; it stays empty until onSizeChanged runs.
     */
    private final RectF frame = new RectF();
    /**
     * Scratch rectangle that keepFrameCovered fills with the bitmap's bounds mapped through the
     * matrix.
     */
    private final RectF rect = new RectF();
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final int margin;
    private Bitmap bitmap;
    /**
     * Scale at which the bitmap just covers the frame; pinching is held between this value and
     * four times it.
     */
    private float minScale = 1f;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // 20 dp converted to pixels; at density 2 this leaves 40 px on each side of the frame.
        margin = (int) (20 * density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadePaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // Worked example: minScale 0.5, current scale 1.8 and factor 1.2 give 2.16, which
                // is clamped to 2.0, so postScale applies 2.0/1.8 ≈ 1.11 around the fingers' focus
                // point.
                float target = Math.max(minScale, Math.min(minScale * 4, scale * detector.getScaleFactor()));
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                // Scaling about the focus can move a picture edge inside the frame, so the
                // position is corrected at once.
                keepFrameCovered();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector reports the previous point minus the current one, so the distance
                // is negated to move the picture with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        resetImage();
    }

    /** The part of the picture inside the frame, at the size the frame has on screen. */
    public Bitmap clip() {
        // The frame width is truncated to int and is at least 1, so createBitmap never receives a
        // zero size before layout.
        int size = Math.max(1, (int) frame.width());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Moves the frame's top-left corner to the output's origin; the ImageView fills this
        // layout, so its coordinates are the frame's coordinates.
        canvas.translate(-frame.left, -frame.top);
        // Only the ImageView is drawn, so the shade and border painted in dispatchDraw stay out of
        // the result.
        imageView.draw(canvas);
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side is the shorter dimension less the margin on both sides: 1080x1920 with a 40 px
        // margin gives 1000, so the frame runs from (40, 460) to (1040, 1460).
        float size = Math.min(w, h) - 2 * margin;
        frame.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        resetImage();
    }

    /** Scales the picture to just cover the frame and centres it on it. */
    private void resetImage() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        // Takes the larger ratio so that both dimensions reach the frame: a 1000 px frame and a
        // 2000x1000 bitmap give max(0.5, 1.0) = 1.0, and the width overflows sideways.
        minScale = Math.max(frame.width() / bw, frame.height() / bh);
        matrix.setScale(minScale, minScale);
        // Translating after scaling puts the centre of the scaled bitmap on the centre of the
        // frame.
        matrix.postTranslate(frame.centerX() - bw * minScale / 2, frame.centerY() - bh * minScale / 2);
        imageView.setImageMatrix(matrix);
    }

    /**
     * Reads only the X scale; this class only scales the matrix uniformly and translates it.
     */
    private float currentScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        // The left edge is checked before the right: a left edge at 60 with frame.left at 40 gives
        // dx = -20. Because the scale never drops below minScale, the picture is at least as wide
        // as the frame.
        float dx = rect.left > frame.left ? frame.left - rect.left : rect.right < frame.right ? frame.right - rect.right : 0;
        float dy = rect.top > frame.top ? frame.top - rect.top : rect.bottom < frame.bottom ? frame.bottom - rect.bottom : 0;
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every touch keeps it from the ImageView child, so every gesture reaches
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is running, the scroll detector gets no events, so a two-finger movement
        // does not also pan the picture.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Four bands: full-width strips above and below the frame, then left and right strips only
        // as tall as the frame, so no area is shaded twice.
        canvas.drawRect(0, 0, w, frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, w, h, shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, shadePaint);
        canvas.drawRect(frame, borderPaint);
    }
}
