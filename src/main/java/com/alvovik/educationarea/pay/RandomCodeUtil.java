/*
 * Static helpers that build random codes from fixed character sets with commons-lang RandomUtils,
 * plus one that strips '<', '>' and '/' from a string.
 */
package com.alvovik.educationarea.pay;

import org.apache.commons.lang.math.RandomUtils;

public class RandomCodeUtil {

    private static final char[] DIGITS="1234567890".toCharArray();
    private static final char[] ALPHANUMERIC_CHARS = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public static String Code()
    {
        char[] encodeCode = new char[8];
        for (int i = 0; i < encodeCode.length; i++)
        {
            // nextInt(n) returns 0 to n-1, so every index is in range; this form always yields 8
            // digits.
            encodeCode[i] = DIGITS[Math.abs(RandomUtils.nextInt(DIGITS.length))];
        }
        return new String(encodeCode);
    }

    public static String Code(int codeLength)
    {
        // Uses uppercase letters and digits only. A length of 0 gives "", and a negative one
        // throws NegativeArraySizeException.
        char[] encodeCode = new char[codeLength];
        for (int i = 0; i < encodeCode.length; i++)
        {
            encodeCode[i] = ALPHANUMERIC_CHARS[Math.abs(RandomUtils.nextInt(ALPHANUMERIC_CHARS.length))];
        }
        return new String(encodeCode);
    }

    /**
     * Removes every '<', '>' and '/'; a null argument throws NullPointerException.
     */
    public static String StringFilter(String str){


        str   =   str.replace("<","");
        str   =   str.replace(">","");
        str   =   str.replace("/","");
        return   str;
    }
}
