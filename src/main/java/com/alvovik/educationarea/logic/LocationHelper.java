/*
 * Keeps one process-wide Baidu LocationClient. initLocation builds, configures and starts it on
 * the first call only. BaiduLocationListener hands each usable fix to the LocationCallback passed
 * to setOnLocation.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alvovik.educationarea.util.Logger;

public class LocationHelper{
	private static LocationHelper lh = new LocationHelper();
	public LocationClient locationClient = null;
	/**
	 * Built with this instance so the listener can reach callback and locationClient.
	 */
	public BDLocationListener locationListener = new BaiduLocationListener(this);
	LocationCallback callback;
	public static LocationHelper getInstance(){
		return lh;
	}
	private LocationHelper(){
		
	}
	public void initLocation(Context context) {
		// Later calls do nothing, even after the listener has stopped the client.
		if (this.locationClient == null) {
			this.locationClient = new LocationClient(context);
			Logger.debug("开始定位");
			LocationClientOption option = new LocationClientOption();
			option.setScanSpan(2000);
			option.setIsNeedAddress(true);
			option.setOpenGps(true);
			option.setLocationNotify(true);
			option.setIsNeedLocationDescribe(true);
			option.setIsNeedLocationPoiList(true);
			option.setIgnoreKillProcess(false);
			option.SetIgnoreCacheException(false);
			option.setEnableSimulateGps(false);
			this.locationClient.setLocOption(option);
			this.locationClient.registerLocationListener(locationListener);
			this.locationClient.start();
		}
	}
	/**
	 * Set this before fixes arrive; the listener drops every fix while callback is null.
	 */
	public void setOnLocation(LocationCallback callback) {
		this.callback = callback;
	}
}
