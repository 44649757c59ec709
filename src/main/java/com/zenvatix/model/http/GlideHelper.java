/*
 * Wraps Glide load chains in a lazily created singleton. Each method starts a load tied to the
 * given context and differs from the others only in placeholders, caching and transformation. The
 * nested Corner transformation does the shaping: a circle for loadImageCycle and 12dp corners for
 * loadRoundImage. Its getId includes the radius, so Glide caches the results of different radii
 * separately.
 */
package com.zenvatix.model.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads pictures (local paths or URLs) into ImageViews through Glide.
 */
public class GlideHelper {

    private static GlideHelper instance;

    /**
     * The class holds no state besides this field, so every instance behaves the same.
     */
    public static GlideHelper getInstance() {
        if (instance == null) {
            instance = new GlideHelper();
        }
        return instance;
    }

    public void loadImageView(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public void loadImageViewLoding(Context context, String path, ImageView imageView, int placeholder,
                                    int error) {
        // placeholder and error are drawable resource ids. The first shows while the load runs,
        // and the second shows if the load fails.
        Glide.with(context).load(path).placeholder(placeholder).error(error).into(imageView);
    }

    public void loadImageViewDiskCache(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL stores both the source and the transformed result on disk, so a
        // repeat load of the same URL can be served from the disk cache.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Crops the picture to a circle. Not cached on disk, so a new head picture under the same path
     * shows at once.
     */
    public void loadImageCycle(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new Corner(context, -1)).into(imageView);
    }

    public void loadRoundImage(Context context, String url, ImageView imageView) {
        // The 12 is in dp. Corner scales it by the screen density; for example, 12 × 3.0 gives 36
        // px.
        Glide.with(context).load(url).transform(new Corner(context, 12)).into(imageView);
    }

    /**
     * Rounds the corners by radius dp; a negative radius gives a circle.
     */
    private static class Corner extends BitmapTransformation {
        private final float radius;

        Corner(Context context, int radiusDp) {
            super(context);
            // A negative dp value stays negative after scaling, which transform reads as the
            // circle case.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // size is the shorter side. For a 400×300 source, the circle uses a 300×300 square cut
            // at x = (400−300)/2 = 50 and y = 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            boolean circle = radius < 0;
            int w = circle ? size : source.getWidth();
            int h = circle ? size : source.getHeight();
            // A bitmap of the right size is taken from Glide's pool when one is free; otherwise a
            // new one is allocated.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source from the canvas origin. Because the output bitmap has
            // the same size as the shader's bitmap, CLAMP only matters at the very edges.
            paint.setShader(new BitmapShader(circle ? Bitmap.createBitmap(source,
                    (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size) : source,
                    BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // A corner radius of half the side turns the square's rounded rectangle into a full
            // circle.
            float r = circle ? size / 2f : radius;
            new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in the cache key of the transformed picture. Because of it, the
            // circle (negative radius) and the 12dp version of one path are cached apart.
            return "corner" + radius;
        }
    }
}
