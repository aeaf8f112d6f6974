package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A built-in emoticon; its drawable resource id.
 */
public class NativeEmo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int resId;

    public NativeEmo(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
