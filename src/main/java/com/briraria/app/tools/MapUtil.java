/*
 * Tests which of three map apps is installed by package name, and opens a driving route in the
 * chosen one through its URI scheme. Each URI carries the destination's coordinates, the
 * URL-encoded destination name and this app's package as the source.
 */
package com.briraria.app.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.briraria.app.app.MyApplication;

/**
 * Route planning in the Baidu, Gaode (Amap) and Tencent map apps, from the current position to
 * the destination (GCJ-02 coordinates). The start arguments are unused: callers always pass the
 * current position as 0, 0, null.
 */
public class MapUtil {

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception becomes false.
     */
    private static boolean isInstalled(String packageName) {
        try {
            MyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled("com.baidu.BaiduMap");
    }

    public static boolean isGaodeMapInstalled() {
        return isInstalled("com.autonavi.minimap");
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled("com.tencent.map");
    }

    private static void open(Context context, String uri) {
        // Precondition: some app must handle the URI scheme, or startActivity throws
        // ActivityNotFoundException; the is*Installed methods test for this.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public static void openBaiduMap(Context context, double startLat, double startLng, String startName,
                                    double lat, double lng, String name) {
        // coord_type=gcj02 tells Baidu the coordinates are GCJ-02, because its own system differs.
        // With no origin given, the route starts from the current position.
        open(context, "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(name)
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
    }

    public static void openGaodeMap(Context context, double startLat, double startLng, String startName,
                                    double lat, double lng, String name) {
        // Amap takes the destination as dlat and dlon. No slat or slon is sent, so the route
        // starts at the current position; dev and t are Amap options fixed at 0.
        open(context, "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(name)
                + "&dev=0&t=0&sourceApplication=" + context.getPackageName());
    }

    public static void openTencentMap(Context context, double startLat, double startLng, String startName,
                                      double lat, double lng, String name) {
        // Tencent takes the name in to and the coordinates separately in tocoord;
        // fromcoord=CurrentLocation starts the route from the device's position.
        open(context, "qqmap://map/routeplan?type=drive&from=&fromcoord=CurrentLocation&to=" + Uri.encode(name)
                + "&tocoord=" + lat + "," + lng + "&referer=" + context.getPackageName());
    }
}
