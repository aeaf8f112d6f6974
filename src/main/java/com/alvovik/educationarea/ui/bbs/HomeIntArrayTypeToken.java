/*
 * A Gson type token that captures int[] and keeps a reference to its BbsHomeFragment.
 */
package com.alvovik.educationarea.ui.bbs;

import com.google.gson.reflect.TypeToken;

class HomeIntArrayTypeToken extends TypeToken<int[]> {
    final BbsHomeFragment fragment;

    HomeIntArrayTypeToken(BbsHomeFragment frag) {
        super();
        fragment = frag;
    }
}
