// Stands in for the Geetest SDK's GT3GeetestBindListener (callbacks of GT3GeetestUtilsBind).
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

public interface GT3GeetestBindListener {
    Map<String, String> gt3CaptchaApi1();

    void gt3CloseDialog(int num);

    void gt3DialogOnError(String error);

    void gt3DialogReady();

    void gt3DialogSuccessResult(String result);

    void gt3FirstResult(JSONObject result);

    void gt3GeetestStatisticsJson(JSONObject result);

    void gt3GetDialogResult(String result);

    void gt3GetDialogResult(boolean status, String result);

    Map<String, String> gt3SecondResult();

    boolean gt3SetIsCustom();
}
