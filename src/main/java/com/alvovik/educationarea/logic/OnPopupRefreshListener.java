/*
 * Receives the popup type, the chosen item's id, and a name or null.
 */
package com.alvovik.educationarea.logic;

import com.alvovik.educationarea.logic.ConsultPopManager.PopType;

public interface OnPopupRefreshListener
{

    public abstract void onPopupRefresh(PopType poptype, int i, String s);
}
