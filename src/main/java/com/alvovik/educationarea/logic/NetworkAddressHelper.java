/*
 * Returns the device's IP address as text. getAddress takes the Wi-Fi connection address,
 * formatted by formatIpv4, or else falls back to findLocalIp's scan of the network interfaces.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * @func: 获取地址
 */
public class NetworkAddressHelper {

    /**
     * 获取本机IP地址
     * 
     * @param context
     * @return IP地址
     */
    public static String getAddress(Context context) {
        WifiManager wifiManager = (WifiManager)context
                .getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi enabled and holding an address, the address comes from WifiManager.
        // Otherwise it is the first non-loopback address of any network interface.
        if (wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getIpAddress() != 0) {
            return formatIpv4(wifiManager.getConnectionInfo().getIpAddress());
        } else {
            return findLocalIp();
        }
    }

    /**
     * The first printed octet comes from the int's low byte, so 0x0100A8C0 prints as 192.168.0.1.
     * The 0xFF masks drop the sign bits that >> copies in when the top byte is 128 or more.
     */
    private static String formatIpv4(int ipv4) {
        return (ipv4 & 0xFF) + "." + ((ipv4 >> 8) & 0xFF) + "."
                + ((ipv4 >> 16) & 0xFF) + "." + (ipv4 >> 24 & 0xFF);
    }

    /**
     * Returns the first non-loopback address in the interfaces' enumeration order, which can be an
     * IPv6 literal. On SocketException, or when nothing matches, it returns the empty string.
     */
    private static String findLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
        }
        return "";
    }

}
