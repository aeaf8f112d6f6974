/*
 * Stand-in for the Baidu location SDK's BDLocation: one location result handed to a
 * BDLocationListener. getLocType() tells whether it holds a fix (TypeNetWorkLocation when the
 * LocationClient read a fixed location from its setting) or no location
 * (TypeCriteriaException when the setting is absent or unreadable).
 */
package com.baidu.location;

import java.util.List;

public class BDLocation {

    /** A fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** No location could be determined from the device (no usable basis for a fix). */
    public static final int TypeCriteriaException = 62;
    /** The network failed, so no fix. */
    public static final int TypeNetWorkException = 63;
    /** A fix from the offline cache. */
    public static final int TypeOffLineLocation = 66;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** The location server failed, so no fix. */
    public static final int TypeServerError = 167;

    int locType = TypeCriteriaException;
    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    String addrStr;
    String locationDescribe;
    List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** The full address text, or null when there is no fix or no address was asked for. */
    public String getAddrStr() {
        return addrStr;
    }

    /** A short description of the place, or null. */
    public String getLocationDescribe() {
        return locationDescribe;
    }

    /** The points of interest near the fix, or null when none were asked for or there is no fix. */
    public List<Poi> getPoiList() {
        return poiList;
    }
}
