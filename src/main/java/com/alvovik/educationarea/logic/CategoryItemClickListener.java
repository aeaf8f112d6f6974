/*
 * Handles a click in the category list of a ConsultPopManager popup. It moves the single checked
 * mark to the clicked item, updates the category label, closes the popup and reports the choice to
 * the manager's refresh listener, touching only the manager's package-visible fields.
 */
package com.alvovik.educationarea.logic;

import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.logic.ConsultPopManager.PopType;
import com.alvovik.educationarea.model.PopLocObj;

import java.util.Iterator;

class CategoryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ConsultPopManager manager;

    CategoryItemClickListener(ConsultPopManager consultpopmanager)
    {
        this.manager = consultpopmanager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Clicks past the adapter's data only close the popup and leave every item alone, e.g.
        // position 5 when getCount() is 5.
        if (position >= manager.categoryAdapter.getCount())
        {
            manager.popupWindow.dismiss();
            return;
        }
        PopLocObj obj;
        // The update clause runs after each body, so every item is unchecked before the clicked
        // one is checked, which leaves exactly one checked entry.
        for (Iterator iterator = manager.categoryAdapter.getDataList().iterator(); iterator.hasNext(); obj.setChecked(false))
        {
            obj = (PopLocObj)iterator.next();
        }

        PopLocObj obj1 = (PopLocObj)manager.categoryAdapter.getDataList().get(position);
        obj1.setChecked(true);
        manager.categoryAdapter.notifyDataSetChanged();
        manager.categoryText.setText(position != 0 ? obj1.getName() : manager.context.getResources().getString(R.string.def_category));
        manager.popupWindow.dismiss();
        if (manager.popupListener != null)
        {
            OnPopupRefreshListener onpopuprefreshlistener = manager.popupListener;
            PopType poptype = PopType.CATEGORY;
            int i = obj1.getId();
            String s;
            // Position 0 reports its id with an empty name, while the other positions report the
            // item's name.
            if (position == 0)
            {
                s = "";
            } else
            {
                s = obj1.getName();
            }
            onpopuprefreshlistener.onPopupRefresh(poptype, i, s);
        }
    }
}
