/*
 * Subclassing TypeToken with the concrete String[] argument lets Gson read that type back through
 * getType().
 */
package com.alvovik.educationarea.ui.activity;

import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class StringArrayTypeToken
        extends TypeToken<String[]> {
    final PhotoViewPagerActivity activity;

    StringArrayTypeToken(PhotoViewPagerActivity activity) {
        this.activity = activity;
    }
}
