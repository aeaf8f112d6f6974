/*
 * Holds one int constant, audio, with a fixed hexadecimal value.
 */
package com.alvovik.educationarea;

public final class SoundResources {
    public static final int audio=0x7f050000;
}
