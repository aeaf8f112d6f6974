/*
 * Opens InstitutionDetailActivity for the institution tapped in a HomeInstitutionFragment list,
 * passing the InstitutionObj from the fragment's adapter as an intent extra.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.InstitutionObj;

class InstitutionItemClickListener implements AdapterView.OnItemClickListener
{
    final HomeInstitutionFragment fragment;

    InstitutionItemClickListener(HomeInstitutionFragment homeinstitutionfragment)
    {
        
        super();
        fragment = homeinstitutionfragment;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
    	// The click position is shifted by 2 to index the adapter's data list, so position 2 reads
    	// item 0 and positions 0 and 1 have no item there.
    	InstitutionObj obj = (InstitutionObj) fragment.adapter.getDataList().get(paramInt - 2);
		
        Intent intent = new Intent(fragment.getActivity(), InstitutionDetailActivity.class);
        intent.putExtra("INTENT_INSTITUTION_OBJ_KEY",obj);
        fragment.startActivity(intent);
    }
}
