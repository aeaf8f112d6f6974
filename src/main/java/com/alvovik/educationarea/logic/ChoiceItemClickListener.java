/*
 * Handles a click in the choice list of a ConsultPopManager popup. It unchecks every item, checks
 * the clicked one, sets the choice label (the def_sec string for position 0) and closes the popup.
 * The refresh listener then receives CHOICE and the item's id, with null as the name.
 */
package com.alvovik.educationarea.logic;

import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.logic.ConsultPopManager.PopType;
import com.alvovik.educationarea.model.PopLocObj;

import java.util.Iterator;

class ChoiceItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ConsultPopManager manager;

    ChoiceItemClickListener(ConsultPopManager consultpopmanager)
    {
        this.manager = consultpopmanager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions at or past the adapter's count only close the popup.
        if (position >= manager.choiceAdapter.getCount())
        {
            manager.popupWindow.dismiss();
            return;
        }
        PopLocObj obj;
        // Each fetched item is unchecked in the update clause, so only the clicked item stays
        // checked.
        for (Iterator iterator = manager.choiceAdapter.getDataList().iterator(); iterator.hasNext(); obj.setChecked(false))
        {
            obj = (PopLocObj)iterator.next();
        }

        PopLocObj obj1 = (PopLocObj)manager.choiceAdapter.getDataList().get(position);
        obj1.setChecked(true);
        manager.choiceAdapter.notifyDataSetChanged();
        if (position == 0)
        {
            manager.choiceText.setText(manager.context.getResources().getString(R.string.def_sec));
        } else
        {
            manager.choiceText.setText(obj1.getName());
        }
        manager.popupWindow.dismiss();
        if (manager.popupListener != null)
        {
            manager.popupListener.onPopupRefresh(PopType.CHOICE, obj1.getId(), null);
        }
    }
}
