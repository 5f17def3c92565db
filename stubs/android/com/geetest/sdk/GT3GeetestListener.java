// Stands in for the Geetest SDK's GT3GeetestListener (callbacks of GT3GeetestUtils).
package com.geetest.sdk;

import org.json.JSONObject;

import java.util.Map;

public interface GT3GeetestListener {
    void onLoading(boolean loading);

    void onError(String error);

    void onClosed(int num);

    void onDialogReady();

    boolean isCustomValidate();

    void onCustomValidate(boolean result, String data);

    void onValidateResult(String result);

    Map<String, String> getApiParams();

    void onApiResult(JSONObject result);

    Map<String, String> getSecondParams();

    void onSecondResult(String result);
}
