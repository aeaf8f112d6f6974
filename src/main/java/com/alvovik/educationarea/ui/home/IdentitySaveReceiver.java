/*
 * Broadcast callback tied to one HomeInstitutionFragment, which it turns a matching broadcast into
 * a handler message for.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;

class IdentitySaveReceiver implements BroadcastCallback
{

    final HomeInstitutionFragment fragment;

    IdentitySaveReceiver(HomeInstitutionFragment homeinstitutionfragment)
    {
        super();
        fragment = homeinstitutionfragment;
    }

    public void onReceive(Context context, Intent intent)
    {
    	// Only this action sends message 4 to the fragment's handler; any other action is ignored.
    	if(intent.getAction().equals("BROADCAST_USER_IDENTITY_SAVE_SUCESS")){
    		fragment.handler.sendEmptyMessage(4);
    	}
    	
    }
    
}
