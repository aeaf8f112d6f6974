/*
 * Pairs a File with a Bitmap so both travel together as one value.
 */
package com.ql.android.framework.bean;

import android.graphics.Bitmap;

import java.io.File;

public class FileBitmap {

	public File file;
	public Bitmap bitmap;

	public FileBitmap(File file, Bitmap bitmap) {
		this.file = file;
		this.bitmap = bitmap;
	}

}
