// Stands in for the Geetest SDK's message ids; the SDK's own strings are not here, so framework strings are used.
package com.geetest.sdk;

public class Gt3GeetestTestMsg {
    public static int getClosedMsg() {
        return android.R.string.cancel;
    }

    public static int getNetworkErrorMsg() {
        return android.R.string.httpErrorBadUrl;
    }
}
