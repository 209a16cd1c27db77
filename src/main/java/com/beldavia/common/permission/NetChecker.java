/*
 * Reports whether an HTTP proxy is configured, checking the JVM system properties first and then
 * the connectivity service's default proxy.
 */
package com.beldavia.common.permission;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;

/**
 * 网络代理检测
 */
public class NetChecker {

    /**
     * 系统设置了 HTTP 代理（系统属性 http.proxyHost/http.proxyPort，或当前网络的默认代理）时返回 true
     */
    public static boolean isWifiProxy(Context context) {
        // A host counts only together with a port that parses; a missing or unparseable port
        // becomes -1, and the check falls through to the system proxy.
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        int port = -1;
        try {
            port = Integer.parseInt(proxyPort == null ? "-1" : proxyPort.trim());
        } catch (NumberFormatException e) {
            port = -1;
        }
        if (proxyHost != null && proxyHost.trim().length() > 0 && port != -1) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ProxyInfo proxyInfo = cm.getDefaultProxy();
        // A null host or a port of 0 or less counts as no proxy.
        return proxyInfo != null && proxyInfo.getHost() != null && proxyInfo.getPort() > 0;
    }
}
