// Stand-in for the camera SDK's file helper com.utils.FileUtil (not served by any registry); written from the app's callers.
package com.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class FileUtil {

	/** True when external storage is mounted for writing. */
	public static boolean isSDCardAvaible() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Makes the directory and its parents; true when it exists afterwards. */
	public static boolean CreateDirectory(String path) {
		if (path == null) {
			return false;
		}
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	/** Length of the file in bytes, 0 when it does not exist. */
	public static int getFileSize(File file) {
		return file != null && file.isFile() ? (int) file.length() : 0;
	}

	/**
	 * Writes the bitmap as a JPEG named name into the directory path (made if missing) and returns
	 * the file's path, or null when it could not be written.
	 */
	public static String savePic(String path, String name, Bitmap bitmap) {
		if (bitmap == null || !CreateDirectory(path)) {
			return null;
		}
		File file = new File(path, name);
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
