/*
 * Handles a tap on a city row. It stores the chosen city as the application's current city, then
 * starts BindPushService, sets result code 2 and finishes the adapter's activity. The current city
 * is assigned before the service starts.
 */
package com.alvovik.educationarea.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.service.BindPushService;

class CityClickListener implements View.OnClickListener {
	final CityListAdapter adapter;
	private CityObj city;
	private int position;

	CityClickListener(CityListAdapter adapter, int position, CityObj city) {
		this.adapter = adapter;
		this.position = position;
		this.city = city;

	}

	@Override
	public void onClick(View v) {
		// Row 0, and any row whose city id matches the list's first city, selects the
		// application's location city instead of the row's own city.
		if (position == 0) {

			((EduApplication) adapter.activity.getApplication()).currentCity = ((EduApplication) adapter.activity
					.getApplication()).locationCity;
		} else if (city.get_id() == adapter.firstCity.get_id()) {

			((EduApplication) adapter.activity.getApplication()).currentCity = ((EduApplication) adapter.activity
					.getApplication()).locationCity;
		} else {

			((EduApplication) adapter.activity.getApplication()).currentCity = this.city;
		}

		Intent homeAction = new Intent(adapter.activity, BindPushService.class);
		adapter.activity.startService(homeAction);
		adapter.activity.setResult(2);
		adapter.activity.finish();
	}
}
