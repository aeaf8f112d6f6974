package com.alvovik.educationarea.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.ql.android.framework.util.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class BitmapUtil {

	/**
	 * Saves the bitmap to path as a JPEG through the framework's ImageUtil; returns false for a
	 * null bitmap or when writing fails.
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		return ImageUtil.saveBitmap(bitmap, path);
	}

	/**
	 * Writes the bitmap to path as a JPEG at the given quality (0-100), creating missing parent
	 * directories and replacing an existing file. A null bitmap writes nothing. Write errors
	 * are thrown to the caller. context is not needed for writing a plain file path.
	 */
	public static void saveImageToSD(Context context, String path, Bitmap bitmap, int quality)
			throws IOException {
		if (bitmap == null) {
			return;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} finally {
			out.close();
		}
	}

}
