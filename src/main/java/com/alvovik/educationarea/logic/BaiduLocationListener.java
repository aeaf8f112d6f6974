/*
 * Receives fixes from the Baidu location client. Once a fix names a city, it hands the province,
 * shortened city, district and coordinates to the LocationHelper's callback and stops the client.
 */
package com.alvovik.educationarea.logic;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class BaiduLocationListener implements BDLocationListener {
    final LocationHelper helper;

    public BaiduLocationListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
    	if(location.getLocType()==61||location.getLocType()==161||location.getLocType()==66||location.getLocType()==167||location.getLocType()==63||location.getLocType()!=62){
    		
    	}
        // While no callback is set, every fix is dropped and the client keeps running.
        if(this.helper.callback!=null){
        	String CityStr= location.getCity();
        	// A fix with no city is skipped, so the callback waits for a later scan.
        	if(CityStr!=null&&!CityStr.equals("")){
        		// drop the trailing "city" character from the city name
        		CityStr=CityStr.substring(0, CityStr.length()-1);
        		this.helper.callback.loc(location.getProvince(), CityStr, location.getDistrict(), location.getLongitude(), location.getLatitude());
            	// initLocation will not restart this client, because it only builds one while
            	// locationClient is null.
            	this.helper.locationClient.stop(); 
        	}
        }
       
    }
}
