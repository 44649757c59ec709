/*
 * The picture is decoded subsampled and given to ClipImageLayout. If decoding yields nothing, the
 * screen shows a toast and closes. On "done", clip() is compressed into one fixed file in the
 * cache directory, so each crop overwrites the one before it.
 */
package com.zenvatix.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.widget.ClipImage.ClipImageLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Avatar crop screen. Opens the picture named by the "path" extra in the clip view; "done" saves
 * the clipped square as a JPEG and answers RESULT_OK with its path under "crop_image", which
 * UserDetailActivity hands to the upload.
 */
public class ClipImageActivity extends SimpleActivity {
    /**
     * Longest side the picture is decoded at; larger photos are subsampled to stay within it.
     */
    private static final int MAX_SIDE = 1280;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.clipImageLayout)
    ClipImageLayout clipImageLayout;

    /**
     * The caller receives the cropped path in onActivityResult under this requestCode.
     */
    public static void startActivity(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(R.string.clip_title);
        tvOver.setText(R.string.clip_done);
        Bitmap bitmap = decode(getIntent().getStringExtra("path"));
        if (bitmap == null) {
            ToastUtils.show(R.string.clip_load_fail);
            finish();
            return;
        }
        clipImageLayout.setImageBitmap(bitmap);
    }

    /**
     * Decoding runs in two passes. The first reads only the picture's size, and the second decodes
     * at the chosen sample size.
     */
    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // While inJustDecodeBounds is set, decodeFile allocates no pixels and only fills outWidth
        // and outHeight.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits. For a 4000x3000 photo: 4000/1 and
        // 4000/2=2000 both exceed 1280, and 4000/4=1000 does not, so the decode gives about
        // 1000x750. For an unreadable file the bounds are not positive, so the loop ends at once
        // and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_over:
                // getExternalCacheDir returns null when external storage is unavailable, and
                // internal cache is used then.
                File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                File file = new File(dir, "crop_head.jpg");
                // try-with-resources closes the stream even when compressing or writing fails.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    clipImageLayout.clip().compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    ToastUtils.show(R.string.clip_save_fail);
                    // On a write failure the screen stays open, so the user can press done again.
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("crop_image", file.getPath());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
