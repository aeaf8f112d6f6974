/*
 * Notified by PopDismissListener when the consult popup window is dismissed.
 */
package com.alvovik.educationarea.logic;

public interface OnPopDismissListener
{

    public abstract void onDismiss();
}
