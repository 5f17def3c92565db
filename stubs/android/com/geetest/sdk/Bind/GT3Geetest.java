// Stands in for the Geetest SDK's GT3Geetest: talks to the app's own captcha URLs (api1 register, api2
// validate); Geetest's own config and status services can't be had, so those requests answer null.
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class GT3Geetest {

    public interface ErrorListener {
        void onError(String msg, String code);
    }

    private final String captchaUrl;
    private final String validateUrl;
    private int timeout = 10000;
    private ErrorListener errorListener;
    private JSONObject register;

    public GT3Geetest(String captchaUrl, String validateUrl, String language) {
        this.captchaUrl = captchaUrl;
        this.validateUrl = validateUrl;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public JSONObject registerWithQuery(String query) {
        try {
            return registerWithJson(new JSONObject(request(captchaUrl + query, null)));
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onError(e.toString(), "");
            }
            return null;
        }
    }

    public JSONObject registerWithJson(JSONObject json) {
        register = json;
        return json;
    }

    public String getGt() {
        return register == null ? null : register.optString("gt");
    }

    public String getChallenge() {
        return register == null ? null : register.optString("challenge");
    }

    public boolean isOnline() {
        return register != null && register.optInt("success") == 1;
    }

    public String submitValidate(Map<String, String> params, String charset) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), charset));
        }
        return request(validateUrl, form.toString());
    }

    public JSONObject requestAspectRadio() {
        return null;
    }

    public JSONObject requestConfig() {
        return null;
    }

    public JSONObject requestStatus(String ip, String captchaId, String sdkInfo) {
        return null;
    }

    public JSONObject getDialogConfig() {
        return null;
    }

    public boolean isConfigValid() {
        return false;
    }

    public String getProduct() {
        return null;
    }

    public String getApiUrl() {
        return null;
    }

    public String getValidate() {
        return null;
    }

    public String getStatus() {
        return null;
    }

    public String getStatusList() {
        return null;
    }

    private String request(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        return body.toString("UTF-8");
    }
}
