/*
 * Whenever onTouchInvalidPosition is called, for any position, it closes the manager's popup
 * window and returns false.
 */
package com.alvovik.educationarea.logic;

import com.alvovik.educationarea.widget.InvalidPositionListener;

class SecondPopTouchListener
    implements InvalidPositionListener
{

    final ConsultPopManager manager;

    SecondPopTouchListener(ConsultPopManager consultpopmanager)
    {
        this.manager = consultpopmanager;
    }

    @Override
    public boolean onTouchInvalidPosition(int position)
    {
        manager.popupWindow.dismiss();
        return false;
    }
}
