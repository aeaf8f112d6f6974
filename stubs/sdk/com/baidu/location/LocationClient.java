/*
 * Stand-in for the Baidu location SDK's LocationClient: a device location service that uses no
 * network and no GPS. While started it reports to its registered listeners, on the main thread,
 * the location given by the Java system property "edu.location" as
 * "latitude,longitude,province,city,district" (for example "39.9,116.4,北京市,北京市,东城区"),
 * read afresh for every report. That is a TypeNetWorkLocation fix. When the property is absent or
 * its coordinates are not numbers it reports a BDLocation of type TypeCriteriaException (no
 * location), with no address. The first report follows start(); with a scan span of 1000 ms or
 * more it repeats every scan span until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** System property holding the fixed location: "latitude,longitude,province,city,district". */
    public static final String LOCATION_PROPERTY = "edu.location";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation(option);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts reporting; the first report is posted to the main thread. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    /** Stops reporting; no report is delivered after this returns. */
    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    static BDLocation readLocation(LocationClientOption option) {
        BDLocation location = new BDLocation();
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting == null || setting.trim().length() == 0) {
            return location;
        }
        String[] parts = setting.split(",", -1);
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts.length > 1 ? parts[1].trim() : "");
        } catch (NumberFormatException e) {
            return new BDLocation();
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.province = part(parts, 2);
        location.city = part(parts, 3);
        location.district = part(parts, 4);
        StringBuilder address = new StringBuilder();
        for (String piece : new String[] {location.province, location.city, location.district}) {
            if (piece != null) {
                address.append(piece);
            }
        }
        if (option.needAddress) {
            location.addrStr = address.toString();
        }
        if (option.needLocationDescribe) {
            location.locationDescribe = address.toString();
        }
        if (option.needLocationPoiList) {
            location.poiList = new ArrayList<Poi>();
        }
        return location;
    }

    private static String part(String[] parts, int index) {
        if (index >= parts.length) {
            return null;
        }
        String value = parts[index].trim();
        return value.length() == 0 ? null : value;
    }
}
