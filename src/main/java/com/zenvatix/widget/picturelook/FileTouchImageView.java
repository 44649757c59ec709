/*
 * Wraps one TouchImageView that fills the layout and loads a bitmap into it through Glide, from a
 * file path or from any other string. The nested view keeps a single Matrix as its state.
 * resetZoom fits and centres the picture whenever the drawable or the view size changes. Pinch and
 * double tap go through zoom, and drags post a translation. Every change then ends in
 * fixTranslation, which re-centres or clamps the picture and pushes the matrix to the view.
 * onTouchEvent feeds the scale detector first, and passes events to the gesture detector only
 * while no pinch is running.
 */
package com.zenvatix.widget.picturelook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * Page of the picture viewer: a zoomable picture of a local file (or a URL). For a video the
 * picture is a frame of the video; the caller adds its own play button on top.
 */
public class FileTouchImageView extends RelativeLayout {

    private final TouchImageView imageView;

    public FileTouchImageView(Context context) {
        this(context, null);
    }

    public FileTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new TouchImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TouchImageView getImageView() {
        return imageView;
    }

    /** Shows the picture at this path or URL. */
    public void setUrl(String url) {
        load(url);
    }

    /** Shows a frame of the local video at this path. */
    public void setVideoUrl(String url) {
        load(url);
    }

    private void load(String url) {
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        // A string starting with "/" is wrapped as a File so Glide reads it from disk; any other
        // value, null included, is handed to Glide unchanged.
        Object model = url != null && url.startsWith("/") ? new File(url) : url;
        // The target size is the display's width and height in pixels, so Glide sizes the bitmap
        // against the full screen rather than this view.
        Glide.with(getContext()).load(model).asBitmap().into(new SimpleTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                // setImageBitmap goes through the overridden setImageDrawable, so each loaded
                // picture is fitted by resetZoom.
                imageView.setImageBitmap(resource);
            }
        });
    }

    /**
     * ImageView that fits its picture in the view and lets the user zoom it (pinch, or double tap
     * to switch between fitted and 2.5 times) and pan it while zoomed. A single tap is a click.
     */
    public static class TouchImageView extends ImageView {
        /**
         * Upper bound relative to fitScale: a fitted scale of 0.5 can grow to at most 2.0.
         */
        private static final float MAX_ZOOM = 4f;
        private final Matrix matrix = new Matrix();
        /**
         * Scratch array for Matrix.getValues, reused on every call.
         */
        private final float[] values = new float[9];
        /**
         * Reused by displayRect, so the returned rectangle is overwritten by the next call.
         */
        private final RectF rect = new RectF();
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;
        /**
         * Scale at which the whole picture fits the view; zoom never goes below it. It stays 1
         * until resetZoom runs with both a picture and a size.
         */
        private float fitScale = 1f;

        public TouchImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // The distances are the previous position minus the current one, so negating
                    // them moves the picture with the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    fixTranslation();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // The 1.01 slack lets float rounding after zooming back out still count as
                    // fitted: with fitScale 0.5, a scale of 0.504 zooms in, but 0.506 resets.
                    if (currentScale() > fitScale * 1.01f) {
                        resetZoom();
                    } else {
                        // zoom clamps the result, so from a fitted 0.5 this reaches 1.25; when
                        // fitScale times 2.5 would pass the maximum, it stops at fitScale times 4.
                        zoom(2.5f, e.getX(), e.getY());
                    }
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return performClick();
                }
            });
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            // If the view has no size yet, resetZoom returns early and onSizeChanged fits the
            // picture later.
            resetZoom();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            resetZoom();
        }

        /** Fits the whole picture in the view, centred. */
        private void resetZoom() {
            Drawable d = getDrawable();
            // With no picture, no layout yet or no intrinsic size, the matrix is left as it was.
            if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
                return;
            }
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            // The smaller ratio wins: a 2000x1000 picture in a 1080x1920 view gives min(0.54,
            // 1.92) = 0.54, so it is drawn 1080x540 and moved down by (1920-540)/2 = 690.
            fitScale = Math.min(getWidth() / dw, getHeight() / dh);
            matrix.setScale(fitScale, fitScale);
            matrix.postTranslate((getWidth() - dw * fitScale) / 2, (getHeight() - dh * fitScale) / 2);
            setImageMatrix(matrix);
        }

        private float currentScale() {
            matrix.getValues(values);
            // Only uniform scales and translations are posted, so the X scale stands for both
            // axes.
            return values[Matrix.MSCALE_X];
        }

        private void zoom(float factor, float px, float py) {
            float scale = currentScale();
            float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * factor));
            // Scaling by the ratio target/scale around the pivot keeps the point under the fingers
            // in place while the total scale becomes target.
            matrix.postScale(target / scale, target / scale, px, py);
            fixTranslation();
        }

        /** Where the picture is drawn, in view coordinates; null without a picture. */
        private RectF displayRect() {
            Drawable d = getDrawable();
            if (d == null) {
                return null;
            }
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            return rect;
        }

        /** Centres a picture smaller than the view and keeps a larger one from leaving a gap. */
        private void fixTranslation() {
            RectF r = displayRect();
            if (r == null) {
                return;
            }
            matrix.postTranslate(fixDelta(r.left, r.right, getWidth()), fixDelta(r.top, r.bottom, getHeight()));
            setImageMatrix(matrix);
        }

        private static float fixDelta(float start, float end, int size) {
            // Example with a view 1080 wide: a picture 540 wide with its left edge at 100 gets
            // (1080-540)/2-100 = 170, ending centred at 270. A picture 2000 wide whose left edge
            // is at 50 gets -50. One whose right edge is at 1000 gets +80.
            if (end - start <= size) {
                return (size - (end - start)) / 2 - start;
            }
            if (start > 0) {
                return -start;
            }
            return end < size ? size - end : 0;
        }

        @Override
        public boolean canScrollHorizontally(int direction) {
            RectF r = displayRect();
            if (r == null) {
                return false;
            }
            // A negative direction asks whether content lies off the left edge. The 0.5 px slack
            // keeps rounding at a clamped edge from counting as room to pan.
            return direction < 0 ? r.left < -0.5f : r.right > getWidth() + 0.5f;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // With two fingers down, the parent is told not to intercept, so a pinch is not taken
            // as a page swipe.
            if (event.getPointerCount() > 1 && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            scaleDetector.onTouchEvent(event);
            if (!scaleDetector.isInProgress()) {
                gestureDetector.onTouchEvent(event);
            }
            // Always consumes the event so the view keeps receiving the rest of the gesture.
            return true;
        }
    }
}
