/*
 * Forwards each popup dismissal to the manager's dismissListener, then logs a debug line. The
 * listener is read at that moment, so later assignments take effect.
 */
package com.alvovik.educationarea.logic;

import android.widget.PopupWindow;

import com.alvovik.educationarea.util.Logger;

class PopDismissListener
    implements PopupWindow.OnDismissListener
{

    final ConsultPopManager manager;

    PopDismissListener(ConsultPopManager consultpopmanager)
    {
        this.manager = consultpopmanager;
    }

    @Override
    public void onDismiss()
    {
        if (manager.dismissListener != null)
        {
            manager.dismissListener.onDismiss();
        }
        Logger.debug("popupWindow.setOnDismissListener");
    }
}
