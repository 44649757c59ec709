package com.zenvatix.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clean-up of the app's cached files (the ZenvaTix folder on the external storage and
 * the app's cache dir).
 */
public class DataCleanUtils {

    /**
     * Total size of file (a folder is summed through all its files) as text, e.g. "0K", "512K",
     * "1.5MB", "2.25GB".
     */
    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * Empties the app's cache dir and dir (dir itself is kept).
     */
    public static void cleanApplicationData(Context context, File dir) {
        deleteContents(context.getCacheDir());
        deleteContents(dir);
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.RecursionDeleteFile(child);
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return format(kb) + "K";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return format(mb) + "MB";
        }
        return format(gb) + "GB";
    }

    private static String format(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
