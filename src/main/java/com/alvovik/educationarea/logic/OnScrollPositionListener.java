/*
 * Callback that ScrollVisibilityListener feeds with the first visible list position on each
 * scroll.
 */
package com.alvovik.educationarea.logic;

public interface OnScrollPositionListener {
    public void myOnScroll(int position);
}
