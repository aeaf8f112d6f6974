package com.nostra13.universalimageloader.core.process;

import android.graphics.Bitmap;

/**
 * Interface for image bitmap pre-processing.
 */
public interface BitmapProcessor {
	/**
	 * Process incoming image Bitmap
	 *
	 * @param bitmap Incoming Bitmap which must be processed
	 * @return Processed Bitmap
	 */
	Bitmap process(Bitmap bitmap);
}
