/*
 * Stand-in for the Weibo SDK's digest helper (obfuscated name com.sina.weibo.sdk.c.j):
 * hexdigest() gives the lower-case hex MD5 of some bytes, as used to compare app signatures.
 */
package com.sina.weibo.sdk.c;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class j {

    private j() {
    }

    /** Lower-case hex MD5 of the bytes, or null when the bytes are null. */
    public static String hexdigest(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
