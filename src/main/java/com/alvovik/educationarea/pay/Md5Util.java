package com.alvovik.educationarea.pay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Md5Util {
    private Md5Util() {

    }

    /**
     * Returns the MD5 of buffer as 32 lowercase hex chars. Any exception gives null.
     */
    public static final String getMessageDigest(byte[] buffer) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before >>>, so & 0xf is what limits the high
                // nibble to 0..15; for example -85 (0xAB) gives "ab".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the MD5 of the UTF-8 bytes of str as 32 lowercase hex chars; null for null.
     */
    public static String MD5(String str) {
        if (str == null) {
            return null;
        }
        return getMessageDigest(str.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Mainland China mobile number: 11 digits, starting with 1 and a second digit of 3 to 9.
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 0 gives "男", 1 gives "女", anything else "".
     */
    public static String getSex(int index) {
        switch (index) {
            case 0:
                return "男";
            case 1:
                return "女";
            default:
                return "";
        }
    }

    /**
     * The app's versionCode, or 0 if it cannot be read.
     */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

}
