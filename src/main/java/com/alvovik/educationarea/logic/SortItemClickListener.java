/*
 * Handles a click in the sort list of a ConsultPopManager popup. It unchecks every item, checks
 * the clicked one, sets the sort label (def_sort for position 0), closes the popup, and reports
 * SORT with the item's id and a null name.
 */
package com.alvovik.educationarea.logic;

import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.logic.ConsultPopManager.PopType;
import com.alvovik.educationarea.model.PopLocObj;

import java.util.Iterator;

class SortItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ConsultPopManager manager;

    SortItemClickListener(ConsultPopManager consultpopmanager)
    {
        this.manager = consultpopmanager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A position at or past getCount(), e.g. 4 in a four-item list, only closes the popup.
        if (position >= manager.sortAdapter.getCount())
        {
            manager.popupWindow.dismiss();
            return;
        }
        PopLocObj obj;
        // The update clause unchecks each item after it is fetched, clearing all marks before the
        // clicked one is set.
        for (Iterator iterator = manager.sortAdapter.getDataList().iterator(); iterator.hasNext(); obj.setChecked(false))
        {
            obj = (PopLocObj)iterator.next();
        }

        PopLocObj obj1 = (PopLocObj)manager.sortAdapter.getDataList().get(position);
        obj1.setChecked(true);
        manager.sortAdapter.notifyDataSetChanged();
        if (position == 0)
        {
            manager.sortText.setText(manager.context.getResources().getString(R.string.def_sort));
        } else
        {
            manager.sortText.setText(obj1.getName());
        }
        manager.popupWindow.dismiss();
        if (manager.popupListener != null)
        {
            manager.popupListener.onPopupRefresh(PopType.SORT, obj1.getId(), null);
        }
    }
}
