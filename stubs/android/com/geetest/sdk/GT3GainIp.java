// Stands in for the Geetest SDK's GT3GainIp: the SDK version string and the device's address.
package com.geetest.sdk;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class GT3GainIp {
    public static String version = "3.0";

    public static String getIp(Context context) {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return "";
        }
    }
}
