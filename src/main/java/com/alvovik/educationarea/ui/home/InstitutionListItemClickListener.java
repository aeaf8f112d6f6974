/*
 * Opens InstitutionDetailActivity for the institution tapped in InstitutionActivity's list,
 * sending the InstitutionObj from the activity's adapter under the same extra key the home
 * fragment's listener uses.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.InstitutionObj;

class InstitutionListItemClickListener implements AdapterView.OnItemClickListener
{
    final InstitutionActivity activity;

    InstitutionListItemClickListener(InstitutionActivity institutionactivity)
    {
        
        super();
        activity = institutionactivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
    	// The offset here is 1, not 2: position 1 reads item 0, and position 0 has no data item.
    	InstitutionObj obj = (InstitutionObj) activity.adapter.getDataList().get(paramInt - 1);
		
        Intent intent = new Intent(activity, InstitutionDetailActivity.class);
        intent.putExtra("INTENT_INSTITUTION_OBJ_KEY",obj);
        activity.startActivity(intent);
    }
}
