package com.zenvatix.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File helpers: paths on the external storage, recursive delete, the size of a remote file and
 * the local path behind a picked content Uri.
 */
public class FileUtils {

    /**
     * Path of fileName in dir (e.g. "/ZenvaTix/Logs/") under the external storage root; the
     * folders are made if missing, the file itself is not. Null when no storage is mounted or the
     * folders cannot be made.
     */
    public static String getSDPathCreateFile(String dir, String fileName) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        return new File(folder, fileName).getAbsolutePath();
    }

    /**
     * Size in bytes of the file at url (a GET; the Content-Length, or the bytes read when there
     * is none). 0 when it cannot be fetched. Blocks: call it off the main thread.
     */
    public static int getFileSize(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                return 0;
            }
            int length = conn.getContentLength();
            if (length >= 0) {
                return length;
            }
            int count = 0;
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    count += n;
                }
            }
            return count;
        } catch (IOException | RuntimeException e) {
            ZimaLog.e("getFileSize " + url + ": " + e);
            return 0;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Deletes file, or a folder with everything in it.
     */
    public static void RecursionDeleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                RecursionDeleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Local path of a picked image: the path of a file Uri, or the media store's DATA column of a
     * content Uri. Null when it has none.
     */
    public static String getFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = ZimaUtils.getContext().getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            ZimaLog.e("getFilePath " + uri + ": " + e);
        }
        return null;
    }
}
