/*
 * Clears WebView cache data by deleting two WebView database files and everything beneath a given
 * cache directory, logging each file that cannot be removed.
 */
package com.beldavia.common.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存清理
 */
public class CacheUtil {

    /**
     * 应用缓存目录
     */
    public static File getAppCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * 删除 WebView 的缓存数据库和 cacheDir 下的全部内容（目录本身保留）
     */
    public static void clearWebViewCache(Context context, File cacheDir) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        // listFiles is null when cacheDir is not a directory or cannot be read; then only the
        // databases are deleted.
        File[] children = cacheDir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    private static void deleteRecursively(File file) {
        // Children are deleted first because a directory must be empty before delete can succeed.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (!file.delete()) {
            WriteLogFile.witeLog("缓存删除失败：" + file);
        }
    }
}
