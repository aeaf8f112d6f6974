/*
 * Gson type token for String[], holding the ImageClickListener that serializes with it.
 */
package com.alvovik.educationarea.logic;

import com.google.gson.reflect.TypeToken;

class StringArrayTypeToken extends TypeToken<String[]> {
    final ImageClickListener listener;

    StringArrayTypeToken(ImageClickListener listener) {
        super();
        this.listener = listener;
    }
}
