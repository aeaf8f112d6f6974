/*
 * Subclassing TypeToken captures String[] as a Type that Gson can use.
 */
package com.alvovik.educationarea.adapter;

import com.google.gson.reflect.TypeToken;

class ImageListTypeToken extends TypeToken<String[]> {
    final ImagePreviewClickListener listener;

    ImageListTypeToken(ImagePreviewClickListener listener) {
        this.listener = listener;
    }
}
