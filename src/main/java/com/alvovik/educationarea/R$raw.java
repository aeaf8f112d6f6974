/*
 * Holds the one raw resource ID, whose type byte is 0x05.
 */
package com.alvovik.educationarea;

public final class R$raw {
    public static final int zhifu = 0x7f050000;
}
