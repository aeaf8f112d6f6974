/*
 * Width and height pair fixed at construction; the no-argument constructor gives 0 by 0, since
 * there are no setters.
 */
package com.ql.android.framework.bean;

public class Size {

	private int width;
	private int height;

	public Size() {

	}

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}
}
