/*
 * Opens the detail screen for a tapped row of the about list. The row's AboutInfo is read by
 * position from the owning screen's adapter, and a new AboutInfo with the same title, content and
 * index is passed under the extra key INTENT_ABOUT_OBJ.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.AboutInfo;

/**
 * AboutSystemInfo界面的系统信息项点击监听器
 *  
 */
class AboutItemClickListener implements AdapterView.OnItemClickListener {
	
	final AboutSystemInfo activity;

	AboutItemClickListener(AboutSystemInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, AboutSystemInfoDetil.class);
		// The receiving screen must read the same INTENT_ABOUT_OBJ key. The cast requires every
		// element of the adapter's data list to be an AboutInfo.
		intent.putExtra("INTENT_ABOUT_OBJ", new AboutInfo(((AboutInfo) activity.aboutAdapter.getDataList().get(position)).getTitle(),
				((AboutInfo) activity.aboutAdapter.getDataList().get(position)).getContent(), ((AboutInfo) activity.aboutAdapter.getDataList().get(position)).getIndex()));
		activity.startActivity(intent);
	}

}
