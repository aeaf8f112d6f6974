/*
 * Declares one callback, showEdit, that takes no arguments and returns nothing.
 */
package com.alvovik.educationarea.dialog;

public interface EditListener {
void showEdit();

}
