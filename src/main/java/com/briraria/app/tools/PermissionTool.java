/*
 * Checks and requests the camera and storage permissions, and opens this app's notification
 * settings page.
 */
package com.briraria.app.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionTool {

    /**
     * True when the camera and storage may be used; otherwise asks for them and returns false.
     */
    public static boolean checkPermission(Activity activity) {
        // As soon as one permission is missing, both are requested together with request code 100.
        // The answer arrives later in the activity's onRequestPermissionsResult with that code, so
        // false here means "not yet", not "denied".
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 100);
                return false;
            }
        }
        return true;
    }

    public static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void openNotificationSettings(Activity activity) {
        // ACTION_APP_NOTIFICATION_SETTINGS exists from API 26 on; EXTRA_APP_PACKAGE selects this
        // app's page.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
