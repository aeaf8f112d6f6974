/*
 * Checks whether an installed package carries an expected signing certificate. validateWeiboSign
 * loads the package's signatures, and checkSignatures hashes each one with j.hexdigest and
 * compares the hash with the expected string. The result is false for an empty name, a package
 * that is not installed, or no matching signature.
 */
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.sina.weibo.sdk.c.i;
import com.sina.weibo.sdk.c.j;

public class WeiboSignVerifier {

    private static final String TAG = WeiboSignVerifier.class.getName();
    
    public static final int CLIENT_VERSION_10350 = 10350;	
    public static final int CLIENT_VERSION_10351 = 10351;	
    public static final int CLIENT_VERSION_10352 = 10352;	
    public static final int CLIENT_VERSION_10353 = 10353;	
    public static final int CLIENT_VERSION_10355 = 10355;	

    public static boolean validateWeiboSign(Context context, String pkgName) {
        // A null or empty package name returns false without querying the package manager.
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                return checkSignatures(info.signatures, "");
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        return false;
    }


    /**
     * Returns true at the first signature whose hex digest equals the expected string; a null
     * array or expected string returns false.
     */
    private static boolean checkSignatures(Signature[] signs, String signature) {
        if (signs != null && signature != null) {
            for (Signature sign : signs) {
                String sin = j.hexdigest(sign.toByteArray());

                if (signature.equals(sin)) {
                    i.d(TAG, "check pass");
                    return true;
                }
            }
        }
        return false;
    }

}
