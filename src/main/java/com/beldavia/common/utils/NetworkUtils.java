/*
 * Finds the first usable local address of the requested family by walking the network interfaces
 * that are up and are not loopback.
 */
package com.beldavia.common.utils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * 网络工具
 */
public class NetworkUtils {

    /**
     * 本机地址，格式 "标记-地址"：找到时标记为 1，找不到时为 "0-"
     *
     * @param ipv6 true 取全局 IPv6 地址，false 取 IPv4 地址（均不含回环和链路本地地址）
     */
    public static String getLocalIp(boolean ipv6) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "0-";
            }
            // The first match in enumeration order wins; no interface is preferred over another.
            for (NetworkInterface nif : Collections.list(interfaces)) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Loopback and link-local addresses are skipped, so an IPv6 result is never an
                    // fe80:: address and an IPv4 result never a 169.254 one.
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (ipv6 && address instanceof Inet6Address) {
                        String ip = address.getHostAddress();
                        int scope = ip.indexOf('%');
                        // The %scope suffix is cut off; e.g. 2001:db8::1%wlan0 gives
                        // 1-2001:db8::1.
                        return "1-" + (scope < 0 ? ip : ip.substring(0, scope));
                    }
                    if (!ipv6 && address instanceof Inet4Address) {
                        return "1-" + address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            WriteLogFile.witeLog("获取本机地址异常：" + e);
        }
        // Also reached when no interface has an address of the wanted family, and after a
        // SocketException.
        return "0-";
    }
}
