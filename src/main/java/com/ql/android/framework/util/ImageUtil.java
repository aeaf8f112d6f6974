package com.ql.android.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class ImageUtil {

	/**
	 * Decodes the image file scaled down by a power of two until it fits the box, in either
	 * orientation: with 480 and 800, a 3264x2448 photo is sampled by 8 to 408x306. Returns null
	 * when the file cannot be decoded.
	 */
	public static Bitmap getBitmapThumbnail(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int longSide = Math.max(options.outWidth, options.outHeight);
		int shortSide = Math.min(options.outWidth, options.outHeight);
		int maxLong = Math.max(maxWidth, maxHeight);
		int maxShort = Math.min(maxWidth, maxHeight);
		int sampleSize = 1;
		while (longSide / sampleSize > maxLong || shortSide / sampleSize > maxShort) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Writes the bitmap to path as a JPEG at quality 80, creating missing parent directories and
	 * replacing an existing file. Returns false for a null bitmap or when writing fails.
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return false;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			boolean done = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			return done;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
