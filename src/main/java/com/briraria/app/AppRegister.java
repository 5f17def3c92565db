/*
 * Registers the app with WeChat through the open SDK whenever any intent is received.
 */
package com.briraria.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @description 微信启动
 */

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The API object was created with a null app ID, so the ID is supplied here instead.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
