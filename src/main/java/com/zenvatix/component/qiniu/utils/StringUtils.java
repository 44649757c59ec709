package com.zenvatix.component.qiniu.utils;

/**
 * String helpers of the upload client.
 */
public final class StringUtils {

    /**
     * Joins the items with sep between them, e.g. {"a","b"} and ";" give "a;b"; null or empty
     * gives "".
     */
    public static String join(String[] array, String sep) {
        if (array == null || array.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(array[0]);
        for (int i = 1; i < array.length; i++) {
            sb.append(sep).append(array[i]);
        }
        return sb.toString();
    }
}
