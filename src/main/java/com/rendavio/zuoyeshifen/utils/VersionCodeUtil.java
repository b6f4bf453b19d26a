/*
 * Reads the app's own versionName from the package manager and returns an empty string if the
 * package lookup throws NameNotFoundException.
 */
package com.rendavio.zuoyeshifen.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class VersionCodeUtil {

    public static String getVersionNameUtil(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
