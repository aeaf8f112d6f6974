package com.alvovik.educationarea.util;

/**
 * 地图坐标换算
 */
public class MapUtil {

	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	/**
	 * Converts a Baidu (BD-09) point to the GCJ-02 point that AMap and other Chinese maps use.
	 * Returns {latitude, longitude}.
	 */
	public static double[] bd_decrypt(double bdLat, double bdLon) {
		double x = bdLon - 0.0065;
		double y = bdLat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		return new double[] { z * Math.sin(theta), z * Math.cos(theta) };
	}

}
