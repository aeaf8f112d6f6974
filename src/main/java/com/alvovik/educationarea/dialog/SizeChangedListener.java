/*
 * Declares one callback that receives the new width and height, then the old ones.
 */
package com.alvovik.educationarea.dialog;

public interface SizeChangedListener {
void sizeChanged(int w, int h, int oldw, int oldh);
}
