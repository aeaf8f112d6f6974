/*
 * Stand-in for the Baidu location SDK's BDLocationListener: the callback a LocationClient
 * calls with each location it reports.
 */
package com.baidu.location;

public interface BDLocationListener {

    /** Called on the main thread with each fix, or with a "no location" result. */
    void onReceiveLocation(BDLocation location);
}
