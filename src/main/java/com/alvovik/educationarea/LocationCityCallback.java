/*
 * Runs when a location arrives: scans the cities stored in the local database, takes the first
 * whose name starts with the located city name, and stores it as EduApplication.locationCity.
 */
package com.alvovik.educationarea;

import com.alvovik.educationarea.logic.LocationCallback;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.sqlite.CityOperation;

/**
 * 定位结果回调：在开通的城市里找定位到的城市，找到后设为定位城市；用户还没选过城市时当前城市也跟着换。
 * 定位不在开通的城市里时，定位城市仍是默认城市。
 */
class LocationCityCallback implements LocationCallback {

	final EduApplication application;

	LocationCityCallback(EduApplication application) {
		this.application = application;
	}

	@Override
	public void loc(String prov, String city, String disc, double longitude, double latitude) {
		// city已去掉末尾一个字（"北京市"给出"北京"），数据库里的城市名带着它，所以按开头匹配
		for (CityObj obj : new CityOperation(application).getAllCitys()) {
			if (obj.getName() != null && obj.getName().startsWith(city)) {
				// Compares references: a current city that is a different object from the location
				// city is kept.
				if (EduApplication.currentCity == null
						|| EduApplication.currentCity == EduApplication.locationCity) {
					EduApplication.currentCity = obj;
				}
				EduApplication.locationCity = obj;
				return;
			}
		}
	}
}
