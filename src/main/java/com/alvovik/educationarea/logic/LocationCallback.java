/*
 * Receives one result from BaiduLocationListener: province, shortened city, district, longitude
 * and latitude.
 */
package com.alvovik.educationarea.logic;

public interface LocationCallback {
	public void loc(String prov,String city,String disc,double longitude,double latitude);
}
