/*
 * Holds twenty public static final int constants, one per animation name, and nothing else; no
 * code runs here.
 */
package com.alvovik.educationarea;

/**
 * Only static fields are declared, so each value is read by name as AnimRes.x without creating an
 * instance.
 */
public final class AnimRes
{
	
	/**
	 * Values rise by one in declaration order, from 0x7f040000 here to 0x7f040013 at zoomout, with
	 * no gaps or repeats.
	 */
	public static final int a_enter = 0x7f040000;
	public static final int a_enter1 = 0x7f040001;
	public static final int a_exit = 0x7f040002;
	public static final int activity_up = 0x7f040003;
	public static final int dialog_photo_in_anim = 0x7f040004;
	public static final int dialog_photo_out_anim = 0x7f040005;
	public static final int loading_animation = 0x7f040006;
	public static final int push_bottom_in = 0x7f040007;
	public static final int push_bottom_out = 0x7f040008;
	public static final int push_left_in = 0x7f040009;
	public static final int push_left_out = 0x7f04000a;
	public static final int slide_in_right = 0x7f04000b;
	public static final int slide_in_right_on_delete = 0x7f04000c;
	public static final int slide_out_left = 0x7f04000d;
	public static final int slide_out_right_on_delete = 0x7f04000e;
	public static final int splash_loading = 0x7f04000f;
	public static final int voice_from_icon = 0x7f040010;
	public static final int voice_to_icon = 0x7f040011;
	public static final int zoomin = 0x7f040012;
	public static final int zoomout = 0x7f040013;
	
}
