// Stands in for the Geetest SDK's GT3GeetestUtilsBind. No puzzle is shown: the api1 data (set by
// gtSetApi1Json or fetched from api1Url off the main thread) is answered at once with the offline-mode
// result built from its challenge (validate = md5(challenge), seccode = validate + "|jordan"), which the
// app then posts itself (custom mode) or which is posted to api2Url here.
package com.geetest.sdk.Bind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.sdk.GT3GeetestUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GT3GeetestUtilsBind {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private JSONObject api1Json;

    public GT3GeetestUtilsBind(Context context) {
    }

    public void gtSetApi1Json(JSONObject json) {
        api1Json = json;
    }

    public void getGeetest(Context context, String api1Url, String api2Url, String lang, final GT3GeetestBindListener listener) {
        final GT3Geetest api = new GT3Geetest(api1Url, api2Url, lang);
        final JSONObject given = api1Json;
        if (given != null) {
            api.registerWithJson(given);
            mainHandler.post(() -> passTurn(api, given, listener));
            return;
        }
        api.setErrorListener((msg, code) -> mainHandler.post(() -> listener.gt3DialogOnError(msg)));
        StringBuilder query = new StringBuilder();
        Map<String, String> params = listener.gt3CaptchaApi1();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                query.append(query.length() == 0 ? '?' : '&').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        new Thread(() -> {
            final JSONObject json = api.registerWithQuery(query.toString());
            if (json != null) {
                mainHandler.post(() -> passTurn(api, json, listener));
            }
        }).start();
    }

    private void passTurn(final GT3Geetest api, JSONObject json, final GT3GeetestBindListener listener) {
        listener.gt3FirstResult(json);
        listener.gt3DialogReady();
        String challenge = api.getChallenge();
        String validate = GT3GeetestUtils.md5(challenge);
        final Map<String, String> fields = new HashMap<>();
        fields.put("geetest_challenge", challenge);
        fields.put("geetest_validate", validate);
        fields.put("geetest_seccode", validate + "|jordan");
        String result = new JSONObject(fields).toString();
        listener.gt3GetDialogResult(result);
        if (listener.gt3SetIsCustom()) {
            listener.gt3GetDialogResult(true, result);
            return;
        }
        Map<String, String> second = listener.gt3SecondResult();
        if (second != null) {
            fields.putAll(second);
        }
        new Thread(() -> {
            String response;
            try {
                response = api.submitValidate(fields, "utf-8");
            } catch (IOException e) {
                response = null;
            }
            final String body = response;
            mainHandler.post(() -> listener.gt3DialogSuccessResult(body));
        }).start();
    }

    public void gt3TestFinish() {
    }

    public void gt3TestClose() {
    }
}
