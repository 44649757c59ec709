package com.zenvatix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.help.SignalUrlInter;
import com.zenvatix.model.http.ResponseData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads message snapshots. A snapshot's stored URL is not fetchable as such: it is first signed
 * through the presenter (privateDownloadUrl), then downloaded. Pictures are kept by message id in
 * memory and in the app's cache dir, so a list shows them again without a request.
 */
public class MyBitmapUtils {
    private static final int MAX_WIDTH = 640;
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };

    /**
     * Receives the signed, downloadable URL of a picture.
     */
    public interface SetImageLister {
        void setUrl(String url);
    }

    /**
     * Shows the snapshot of message msgId in iv: from memory, else from the disk cache, else signed
     * and downloaded. While loading, and if it fails, iv shows the default message icon. A view
     * reused for another message before the download ends is left alone.
     */
    public void disPlay(final ImageView iv, String url, RxPresenter presenter, final String msgId) {
        if (iv == null) {
            return;
        }
        iv.setTag(msgId);
        Bitmap cached = MEMORY.get(msgId);
        if (cached != null) {
            iv.setImageBitmap(cached);
            return;
        }
        iv.setImageResource(R.mipmap.dev_more_mesg);
        final File file = cacheFile(msgId);
        if (file.isFile()) {
            ThreadUtil.executeSubThread(new Runnable() {
                @Override
                public void run() {
                    show(iv, msgId, decode(file));
                }
            });
            return;
        }
        presenter.getSignaUrl(url, msgId, new SignalUrlInter() {
            @Override
            public void signaUrlResult(String id, ResponseData resData) {
                if (resData == null || resData.getPrivateDownloadUrl() == null) {
                    return;
                }
                final String signed = resData.getPrivateDownloadUrl();
                ThreadUtil.executeSubThread(new Runnable() {
                    @Override
                    public void run() {
                        show(iv, msgId, download(signed, file) ? decode(file) : null);
                    }
                });
            }
        });
    }

    /**
     * Signs url through the presenter and hands the downloadable URL to lister.
     */
    public void getBitmap(String url, RxPresenter presenter, String msgId, final SetImageLister lister) {
        presenter.getSignaUrl(url, msgId, new SignalUrlInter() {
            @Override
            public void signaUrlResult(String id, ResponseData resData) {
                if (resData != null && resData.getPrivateDownloadUrl() != null) {
                    lister.setUrl(resData.getPrivateDownloadUrl());
                }
            }
        });
    }

    private static void show(final ImageView iv, final String msgId, final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        MEMORY.put(msgId, bitmap);
        ThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                if (msgId.equals(iv.getTag())) {
                    iv.setImageBitmap(bitmap);
                }
            }
        });
    }

    private static File cacheFile(String msgId) {
        File dir = new File(ZimaUtils.getContext().getCacheDir(), "msgpic");
        return new File(dir, msgId.replaceAll("[^A-Za-z0-9_.-]", "_") + ".jpg");
    }

    private static boolean download(String url, File file) {
        HttpURLConnection conn = null;
        File part = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            file.getParentFile().mkdirs();
            part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return part.renameTo(file);
        } catch (IOException | RuntimeException e) {
            ZimaLog.e("MyBitmapUtils download " + url + ": " + e);
            return false;
        } finally {
            if (part != null) {
                part.delete();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Decodes the file, halving its size until it is at most MAX_WIDTH wide. Null (and the file is
     * dropped) when it is not a picture.
     */
    private static Bitmap decode(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        int sample = 1;
        while (opts.outWidth / sample > MAX_WIDTH) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) {
            file.delete();
        }
        return bitmap;
    }
}
