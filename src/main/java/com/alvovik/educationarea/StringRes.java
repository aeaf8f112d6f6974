/*
 * Eight distinct int constants, 0x7f0c0000 to 0x7f0c0007; declaration order differs from value
 * order, so position in this list says nothing about value.
 */
package com.alvovik.educationarea;

public final class StringRes
{
	public static final int gender = 0x7f0c0004;
	public static final int students_bbs_menus = 0x7f0c0000;
	public static final int subject_name_info = 0x7f0c0003;
	public static final int online_status = 0x7f0c0005;
	public static final int spinnerarray = 0x7f0c0007;
	public static final int about_content = 0x7f0c0002;
	public static final int about_name = 0x7f0c0001;
	public static final int ROLE_ARRAY = 0x7f0c0006;
}
