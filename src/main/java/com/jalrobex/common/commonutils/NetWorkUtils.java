/*
 * Reports connectivity and the device's IPv4 and hardware addresses. isNetConnected and
 * getIPAddress both start from the connectivity service's active network. On Wi‑Fi, getIPAddress
 * prefers the Wi‑Fi manager's address; otherwise it scans the network interfaces through
 * firstInterfaceAddress. getMacAddress walks the same interface list but reads only wlan0. Lookup
 * failures are logged through LogUtils and reported as null.
 */
package com.jalrobex.common.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 网络状态与本机地址
 */
public class NetWorkUtils {

    /**
     * 当前是否有可用网络连接
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 本机 IPv4 地址（Wi-Fi 时取 Wi-Fi 地址，否则取第一个非回环网卡地址）；取不到返回 null
     */
    public static String getIPAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // With no active or connected network there is no address, so both lookups are skipped.
        if (info == null || !info.isConnected()) return null;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // An address of 0 means Wi‑Fi has none yet, so the interface scan below is used
                // instead.
                if (wifiInfo != null && wifiInfo.getIpAddress() != 0) {
                    return intIP2StringIP(wifiInfo.getIpAddress());
                }
            }
        }
        // Reached on non‑Wi‑Fi networks, or on Wi‑Fi when the Wi‑Fi manager gave no usable
        // address.
        return firstInterfaceAddress();
    }

    /**
     * 本机网卡 MAC 地址（wlan0 优先）；取不到返回 null
     */
    public static String getMacAddress(Context context) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 (case-insensitive) is read; if none exists, the
                // loop ends and null is returned.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) return null;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits and a colon, and the trailing
                    // colon is deleted after the loop, e.g. 0A:1B:2C:3D:4E:5F.
                    sb.append(String.format("%02X:", b));
                }
                sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.logd("getMacAddress: " + e.getMessage());
        }
        return null;
    }

    private static String firstInterfaceAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Interfaces are visited in enumeration order; the first non-loopback IPv4
                    // address wins and IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logd("getIPAddress: " + e.getMessage());
        }
        return null;
    }

    private static String intIP2StringIP(int ip) {
        // The Wi‑Fi int stores the first octet in its lowest byte, and masking after each signed
        // shift keeps octets above 127 correct: 0x0101A8C0 gives 192.168.1.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
