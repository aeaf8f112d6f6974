/*
 * Forwards a tapped address row to the choosing screen by passing the CityAddress at that position
 * in its adapter data to onAddressPicked.
 */
package com.alvovik.educationarea.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.business.request.CityAddress;

/**
 * IdInfoChooseActivity界面的地址项点击监听器
 *  
 */
class IdInfoChooseItemClickListener implements AdapterView.OnItemClickListener {

	private final IdInfoChooseActivity activity;

	/**
	 * 构造函数
	 */
	IdInfoChooseItemClickListener(IdInfoChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes the adapter's data list directly, and the cast requires every element
		// of that list to be a CityAddress.
		activity.onAddressPicked((CityAddress) activity.adapter.getDataList().get(position));
	}
}
