/*
 * Four distinct int constants; border_width holds the lowest value despite being declared third.
 */
package com.alvovik.educationarea;

public final class AttrRes
{
	public static final int border_color = 0x7f010001;
	public static final int border_overlay = 0x7f010002;
	public static final int border_width = 0x7f010000;
	public static final int degree = 0x7f010003;

}
