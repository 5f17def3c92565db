/*
 * Reports whether the user allows this app's notifications, through the compat manager that also
 * covers older Android versions.
 */
package com.briraria.app.tools;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationsUtils {

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
