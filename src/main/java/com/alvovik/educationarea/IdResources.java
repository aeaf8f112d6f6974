/*
 * Holds nine int constants whose values run consecutively from 0x7f0d0000 to 0x7f0d0008, following
 * the alphabetical order of their names.
 */
package com.alvovik.educationarea;

public final class IdResources {
    public static final int activity_camera_crop=0x7f0d0000;
    public static final int activity_create_group=0x7f0d0001;
    public static final int activity_group=0x7f0d0002;
    /**
     * LayoutResources also declares activity_main, with a different value, so the class prefix
     * decides which number a reference gets.
     */
    public static final int activity_main=0x7f0d0003;
    public static final int activity_photo=0x7f0d0004;
    public static final int activity_side_bar=0x7f0d0005;
    public static final int activity_users=0x7f0d0006;
    public static final int activity_wall=0x7f0d0007;
    public static final int main=0x7f0d0008;

}
