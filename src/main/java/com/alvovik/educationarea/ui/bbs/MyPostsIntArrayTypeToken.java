/*
 * A Gson type token that captures int[] and keeps a reference to its BbsMyPostsActivity.
 */
package com.alvovik.educationarea.ui.bbs;

import com.google.gson.reflect.TypeToken;

class MyPostsIntArrayTypeToken extends TypeToken<int[]> {
    final BbsMyPostsActivity activity;

    MyPostsIntArrayTypeToken(BbsMyPostsActivity act) {
        super();
      activity = act;
    }
}
