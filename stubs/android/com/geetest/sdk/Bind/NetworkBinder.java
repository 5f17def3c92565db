// Stands in for the Geetest SDK's NetworkBinder (network-change watcher for the puzzle dialog); there is
// no dialog to keep informed, so binding does nothing.
package com.geetest.sdk.Bind;

import android.content.Context;

public class NetworkBinder {
    private static final NetworkBinder INSTANCE = new NetworkBinder();

    public static NetworkBinder getInstance(Context context) {
        return INSTANCE;
    }

    public void bind() {
    }

    public void unbind() {
    }
}
