/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. The total is formatted in KB below 1 MB and in MB from there.
 */
package com.briraria.app.tools;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        DecimalFormat format = new DecimalFormat("0.00");
        // For example, 524288 bytes gives "512.00KB" and 3145728 bytes gives "3.00MB".
        if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        }
        return format.format(size / (1024.0 * 1024.0)) + "MB";
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // getExternalCacheDir can return null when shared storage is unavailable; that directory
        // then counts as 0.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        for (File child : file.listFiles()) {
            size += folderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // The cache root itself is kept. Children are emptied depth first before each is deleted,
        // because a directory must be empty for delete to succeed.
        if (dir == null || !dir.isDirectory()) return;
        for (File child : dir.listFiles()) {
            deleteContents(child);
            child.delete();
        }
    }
}
