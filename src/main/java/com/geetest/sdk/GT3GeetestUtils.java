package com.geetest.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.geetest.sdk.Bind.GT3Geetest;
import com.geetest.sdk.Bind.NetworkBinder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {
    private GT3Geetest api;
    /**
     * Static, so there is one dialog shared by all instances. release() destroys it for everyone.
     */
    private static VerifyDialog dialog;
    CaptchaTask captchaTask;
    AspectRadioTask aspectRadioTask;
    ResultTask resultTask;
    CheckStatusTask checkTask;
    JsonSubmitTask jsonSubmitTask;
    ValidateSubmitTask validateSubmitTask;
    ChallengeSubmitTask challengeSubmitTask;
    private String language;

    private String gt;
    private String challenge;
    private String validate;

    /**
     * Filled by AspectRadioTask and read by CheckStatusTask, keyed by status name.
     */
    private Map<String, Integer> aspectRadios = new HashMap<String, Integer>();

    private String product;
    private String apiUrl;
    private boolean jsonMode = false;
    JSONObject params;
    boolean resultSent = false;
    private boolean active = true;
    private String sdkInfo;
    private Context appContext;
    private String captchaId;

    private Context activity;

    public interface CallbackListener {
        void onPrepare();

        void onSliderLoaded();

        void onBeginVerify();

        void onDialogResult(String msg, String code);

        void onDialogLoaded();

        void onDialogShown();

        void onFailed();

        void onSuccess();

        void onClose();

        void onDismiss();
    }

    public GT3GeetestUtils(Context context) {
        appContext = context.getApplicationContext();
    }

    private CallbackListener callback;
    /**
     * Static and shared. Clearing it in release() or replacing it in initGeetest affects every
     * instance.
     */
    private static GT3GeetestListener listener;

    private static GT3GeetestUtils instance;

    /**
     * Every call, not only the first, registers the lifecycle tracker, starts it and binds the
     * network binder. Only the first call's context becomes appContext. A "uuid" is written once
     * to "mydata" and kept after that, unless the stored value is the literal "unknown".
     */
    public static GT3GeetestUtils getInstance(Context context) {
        synchronized (GT3GeetestUtils.class) {
            if (instance == null) {
                synchronized (GT3GeetestUtils.class) {
                    if (instance == null) {
                        instance = new GT3GeetestUtils(context);
                    }
                }
            }

            // 注册回调监听
            ((Application) (context.getApplicationContext())).unregisterActivityLifecycleCallbacks(ActivityTracker.getInstance());
            ((Application) (context.getApplicationContext())).registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
            ActivityTracker.getInstance().start();
            NetworkBinder.getInstance(context.getApplicationContext()).bind();
            SharedPreferences sharedPreferences = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
            String c = sharedPreferences.getString("uuid", "unknown");
            if ("unknown".equals(c)) {
                sharedPreferences.edit().putString("uuid", UUID.randomUUID().toString()).apply();
            }
            return instance;
        }
    }

    public static String md5(String str) {
        // Null or empty input returns "" without hashing. The same "" is returned if MD5 is
        // unavailable.
        if (TextUtils.isEmpty(str))
            return "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] bs = md5.digest(str.getBytes());
            String result = "";
            for (byte b : bs) {
                // Masking with 0xff keeps negative bytes from sign-extending into "ffffff..".
                // Single digits are padded, so byte 0x0A becomes "0a". The result is always 32 hex
                // characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void startVerify(String id, Context activity) {
        // Read before unregisterCallbacks() stops the tracker, so it is captured while the tracker
        // is still running.
        sdkInfo = ActivityTracker.getInstance().getInfo();
        unregisterCallbacks();
        if (listener != null) {
            listener.onLoading(true);
        }
        this.activity = activity;
        // Starts a new round. Both flags must be reset here, or error paths left over from an
        // earlier round would suppress results for this one.
        active = true;
        resultSent = false;
        this.captchaId = id;

        if (callback != null) {
            callback.onBeginVerify();
        }

        // In JSON mode no request starts here; verifyWithParams() starts the chain instead.
        // onSliderLoaded then fires as soon as the task is queued, not after any response.
        if (!jsonMode) {
            captchaTask = new CaptchaTask();
            captchaTask.execute();
        }
        if (callback != null) {
            callback.onSliderLoaded();
        }
    }

    public void cancelTasks() {
        // Cleared first, so any task that finishes after this treats itself as inactive in
        // onPostExecute. Only tasks in RUNNING state are cancelled below; PENDING ones are left
        // alone.
        active = false;
        if (captchaTask != null && !captchaTask.isCancelled() && captchaTask.getStatus() == AsyncTask.Status.RUNNING) {
            captchaTask.cancel(true);
        }
        if (aspectRadioTask != null && !aspectRadioTask.isCancelled() && aspectRadioTask.getStatus() == AsyncTask.Status.RUNNING) {
            aspectRadioTask.cancel(true);
        }
        if (resultTask != null && !resultTask.isCancelled() && resultTask.getStatus() == AsyncTask.Status.RUNNING) {
            resultTask.cancel(true);
        }
        if (checkTask != null && !checkTask.isCancelled() && checkTask.getStatus() == AsyncTask.Status.RUNNING) {
            checkTask.cancel(true);
        }
        if (validateSubmitTask != null && !validateSubmitTask.isCancelled() && validateSubmitTask.getStatus() == AsyncTask.Status.RUNNING) {
            validateSubmitTask.cancel(true);
        }
        if (jsonSubmitTask != null && !jsonSubmitTask.isCancelled() && jsonSubmitTask.getStatus() == AsyncTask.Status.RUNNING) {
            jsonSubmitTask.cancel(true);
        }
        if (challengeSubmitTask != null && !challengeSubmitTask.isCancelled() && challengeSubmitTask.getStatus() == AsyncTask.Status.RUNNING) {
            challengeSubmitTask.cancel(true);
        }
    }

    public void release() {
        // Clears the shared listener and the activity, and destroys the dialog after dismissing
        // it. The api and the current round's state are kept.
        this.listener = null;
        this.activity = null;
        this.callback = null;
        dismissIfShowing();
        if (dialog != null) {
            dialog.destroy();
        }
        dialog = null;
    }

    public void onResume() {
        if (dialog != null) {
            dialog.onResume();
        }
    }

    public void initGeetest(String id, String validateUrl, String language, GT3GeetestListener listener) {
        this.listener = listener;
        // 取消进行中的请求
        cancelTasks();
        // A null language falls back to the default locale's language, or "zh" if that is null.
        if (language == null) {
            if (Locale.getDefault().getLanguage() == null)
                language = "zh";
            else
                language = Locale.getDefault().getLanguage();
        }
        this.language = language;
        api = new GT3Geetest(id, validateUrl, language);
        // 默认5s
        api.setTimeout(5 * 1000);
        if (callback != null) {
            callback.onPrepare();
        }

        api.setErrorListener(new GT3Geetest.ErrorListener() {
            @Override
            public void onError(String msg, String code) {
                active = false;
                errorMessage = msg;
                // Letters are stripped from the code, so "ab123" is reported as "123".
                errorCode = code.replaceAll("[a-zA-Z]", "");
                // onError may arrive off the UI thread, so callbacks are posted through
                // runOnUiThread. The context must be an Activity for that cast. resultSent keeps
                // the dialog result to one report per round.
                if (activity == null || ((Activity) (activity)).isFinishing()) {
                    dismissIfShowing();
                } else {
                    ((Activity) (activity)).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null && !resultSent) {
                                resultSent = true;
                                callback.onDialogResult(errorMessage, errorCode);
                            }

                            if (GT3GeetestUtils.this.listener != null) {
                                GT3GeetestUtils.this.listener.onError(errorCode); // error信息回调
                            }
                        }
                    });
                }
            }
        });
    }

    //   改为json模式
    public void enableJsonMode() {
        jsonMode = true;
    }

    public String getLanguage2() {
        return language;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getVersion() {
        return GT3GainIp.version;
    }

    public void failVerify() {
        if (callback != null) {
            callback.onDialogResult("验证有误", "");
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void dismissIfShowing() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void onClose() {
        if (callback != null) {
            callback.onClose();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void verifyWithParams(JSONObject params) {
        setParams(params);
        captchaTask = new CaptchaTask();
        captchaTask.execute();
    }

    public void retryValidate() {
        RefreshTask refresh = new RefreshTask();
        refresh.execute();
    }

    /**
     * Only builds and wires the dialog. It is shown in onLoaded once the page reports
     * isdialogfunction. Nothing is built after cancelTasks() or an error has cleared `active`.
     */
    public void showDialog(int aspectRadio) {
        if (!active) return;
        if (dialog != null) {
            dismissIfShowing();
            dialog.destroy();
            dialog = null;
        }
        dialog = new VerifyDialog(activity, gt, challenge, product, apiUrl, status, statusList, language, aspectRadio, getTimeout(), api.getDialogConfig());
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss();
                }
                if (listener != null) {
                    // Close reasons passed to onClosed: 1 for the dialog's own close, 2 for cancel
                    // (such as a touch outside), 3 for the back key.
                    listener.onClosed(2);
                }
            }
        });


        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event is handled. Repeats and other keys return false, so
                // default dialog handling still applies to them.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (callback != null) {
                        callback.onDismiss();
                    }
                    if (listener != null) {
                        listener.onClosed(3);
                    }
                    dismissDialog();
                    return true;
                } else {
                    return false;
                }
            }
        });

        dialog.setVerifyDialogListener(new VerifyDialog.VerifyDialogListener() {
            // 连续5次点击切换调试模式
            long[] timestamps = new long[5];

            @Override
            public void onLoaded(String msg, String code, Boolean isdialogfunction) {
                if (callback != null) {
                    callback.onDialogLoaded();
                }
                if (listener != null) {
                    listener.onDialogReady();
                }
                // A false flag means the page failed to load. That error is reported only when a
                // listener is set and no result was sent yet.
                if (isdialogfunction) {
                    if (dialog != null) {
                        Window dialogWindow = dialog.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        dialogWindow.setGravity(Gravity.CENTER);
                        dialogWindow.setAttributes(lp);
                        dialog.show();
                    }

                    if (callback != null) {
                        callback.onDialogShown();
                    }
                } else {
                    if (listener != null && !resultSent) {
                        if (callback != null) {
                            callback.onDialogResult(msg, code);
                        }
                        listener.onError(code);
                        dismissIfShowing();
                    }
                }
            }

            @Override
            public void onValidate(boolean validateresult, String str) {
                // A passed check goes either to the app's own validator or to second validation
                // through JsonSubmitTask. A failed check resets the dialog for another try.
                if (validateresult) {
                    if (listener != null) {
                        if (listener.isCustomValidate()) {
                            listener.onCustomValidate(validateresult, str);
                        } else {
                            listener.onValidateResult(str);
                            jsonSubmitTask = new JsonSubmitTask();
                            jsonSubmitTask.execute(str);
                        }
                    }
                } else {
                    if (dialog != null) {
                        dialog.reset();
                    }
                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onTap() {
                // Five-slot tap history: shift everything left one slot, then store the newest tap
                // time in the last slot.
                System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
                timestamps[timestamps.length - 1] = SystemClock.uptimeMillis();
                // The debug flag toggles when the oldest of the last five taps is no more than 700
                // ms old. For example, taps at 1000, 1150, 1300, 1450 and 1600 ms pass, because
                // 1000 >= 1600 - 700. Unfilled slots hold 0, so fewer than five taps do not
                // qualify once uptime is past 700 ms. The history is not cleared after a toggle.
                if (timestamps[0] >= (SystemClock.uptimeMillis() - 700)) {
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences("mydata", Context.MODE_PRIVATE);
                    boolean c = sharedPreferences.getBoolean("isdebug", false);
                    if (c) {
                        sharedPreferences.edit().putBoolean("isdebug", false).apply();
                    } else {
                        sharedPreferences.edit().putBoolean("isdebug", true).apply();
                    }
                }
            }

            @Override
            public void onClose() {
                if (callback != null) {
                    if (activity == null) {
                        callback.onDialogResult("验证码已关闭", "");
                    } else {
                        callback.onDialogResult(activity.getString(Gt3GeetestTestMsg.getClosedMsg()), "");
                    }
                }
                if (listener != null) {
                    listener.onClosed(1);
                }
            }
        });
    }

    public void unregisterCallbacks() {
        // 注销回调监听
        ((Application) (appContext.getApplicationContext())).unregisterActivityLifecycleCallbacks(ActivityTracker.getInstance());
        ActivityTracker.getInstance().stop();
        NetworkBinder.getInstance(appContext.getApplicationContext()).unbind();
    }

    public void setCallback(CallbackListener callback) {
        this.callback = callback;
    }

    private class CaptchaTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            if (isCancelled()) {
                return null;
            }
            String extraParams = "";
            if (listener != null) {
                Map<String, String> apiParams = listener.getApiParams();
                if (apiParams != null) {
                    String query = "?";
                    for (String key : apiParams.keySet()) {
                        query = query + key + "=" + apiParams.get(key) + "&";
                    }
                    // Drops the trailing "&". For example, {a=1, b=2} gives "?a=1&b=2", in HashMap
                    // iteration order. An empty map leaves just "?", which becomes "". Values are
                    // appended as given, with no encoding.
                    extraParams = query.substring(0, query.length() - 1);
                }
            }
            if (jsonMode) {
                return api.registerWithJson(params);
            }
            return api.registerWithQuery(extraParams);
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            if (listener != null) {
                listener.onApiResult(data);
            }
            // Each step in the chain CaptchaTask → AspectRadioTask → ResultTask → CheckStatusTask
            // reports its own code on a null response or a lost `active` flag: 205, 206, 207 and
            // 208 in that order.
            if (data == null || !active) {
                active = false;
                if (callback != null && !resultSent) {
                    if (activity != null) {
                        new Gt3GeetestTestMsg();
                        callback.onDialogResult(activity.getString(Gt3GeetestTestMsg.getNetworkErrorMsg()), "205");
                    } else {
                        callback.onDialogResult("网络超时", "205");
                    }
                    if (listener != null) {
                        listener.onError("205");
                    }
                }
            } else {
                if (!active & callback != null) {
                    callback.onDialogResult(errorMessage, errorCode);
                    if (listener != null) {
                        listener.onError(errorCode);
                    }
                }
                gt = api.getGt();
                challenge = api.getChallenge();
                // Offline mode shows no dialog. The validate value is md5(challenge), and the
                // seccode is that value followed by "|jordan".
                if (api.isOnline()) {
                    aspectRadioTask = new AspectRadioTask();
                    aspectRadioTask.execute();
                } else {
                    JSONObject result = new JSONObject();
                    String rawValidate = md5(challenge);
                    try {
                        result.put("geetest_challenge", challenge);
                        result.put("geetest_validate", rawValidate);
                        result.put("geetest_seccode", rawValidate + "|jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        if (listener.isCustomValidate()) {
                            listener.onCustomValidate(true, result + "");
                        } else {
                            listener.onValidateResult(result + "");
                            challengeSubmitTask = new ChallengeSubmitTask();
                            challengeSubmitTask.execute();
                        }
                    }
                }
            }
        }
    }

    private class AspectRadioTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... voids) {
            if (isCancelled()) {
                return null;
            }
            return api.requestAspectRadio();
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            if (data == null || !active) {
                active = false;
                if (callback != null && !resultSent) {
                    if (activity != null) {
                        new Gt3GeetestTestMsg();
                        callback.onDialogResult(activity.getString(Gt3GeetestTestMsg.getNetworkErrorMsg()), "206");
                    } else {
                        callback.onDialogResult("网络超时", "206");
                    }
                    if (listener != null) {
                        listener.onError("206");
                    }
                }
            } else {
                if (!active & callback != null) {
                    callback.onDialogResult(errorMessage, errorCode);
                    if (listener != null) {
                        listener.onError(errorCode);
                    }
                } else {
                    try {
                        // Each key under data.aspect_radio maps to an int ratio; keys are later
                        // matched against the status name. If the JSON is missing "data", the map
                        // stays as it was and the chain continues. Entries are never cleared, so
                        // they persist across rounds.
                        JSONObject ratios = data.getJSONObject("data").getJSONObject("aspect_radio");
                        if (ratios != null) {
                            for (Iterator iterator = ratios.keys(); iterator.hasNext(); ) {
                                String key = (String) iterator.next();
                                int ratio = (int) ratios.get(key);
                                aspectRadios.put(key, ratio);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    resultTask = new ResultTask();
                    resultTask.execute();
                }
            }
        }
    }

    private String status;
    private String statusList;

    private class ResultTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            if (isCancelled()) {
                return null;
            }
            return api.requestConfig();
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            if (data == null || !active) {
                active = false;
                if (callback != null && !resultSent) {
                    if (activity != null) {
                        new Gt3GeetestTestMsg();
                        callback.onDialogResult(activity.getString(Gt3GeetestTestMsg.getNetworkErrorMsg()), "207");
                    } else {
                        callback.onDialogResult("网络超时", "207");
                    }
                    if (listener != null) {
                        listener.onError("207");
                    }
                }
            } else {
                // onSuccess/onFailed only report whether the config is valid. The chain continues
                // either way.
                if (api.isConfigValid()) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
                if (!active & callback != null) {
                    callback.onDialogResult(errorMessage, errorCode);
                    if (listener != null) {
                        listener.onError(errorCode);
                    }
                } else {
                    product = api.getProduct();
                    apiUrl = api.getApiUrl();
                    checkTask = new CheckStatusTask();
                    checkTask.execute();
                }
            }
        }
    }

    private class CheckStatusTask extends AsyncTask<Void, String, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            if (isCancelled()) {
                return null;
            }
            return api.requestStatus(GT3GainIp.getIp(appContext), captchaId, sdkInfo);
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            if (data == null || !active) {
                active = false;
                if (callback != null && !resultSent) {
                    if (activity != null) {
                        new Gt3GeetestTestMsg();
                        callback.onDialogResult(activity.getString(Gt3GeetestTestMsg.getNetworkErrorMsg()), "208");
                    } else {
                        callback.onDialogResult("网络超时", "208");
                    }
                    if (listener != null) {
                        listener.onError("208");
                    }
                }
            } else {
                status = api.getStatus();
                statusList = api.getStatusList();
                // "success" skips the dialog and uses the server's validate value directly.
                if (status != null && status.equals("success")) {
                    validate = api.getValidate();
                    JSONObject result = new JSONObject();
                    try {
                        result.put("geetest_challenge", challenge);
                        result.put("geetest_validate", validate);
                        result.put("geetest_seccode", validate + "|jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        if (listener.isCustomValidate()) {
                            listener.onCustomValidate(true, result + "");
                        } else {
                            listener.onValidateResult(result + "");
                            validateSubmitTask = new ValidateSubmitTask();
                            validateSubmitTask.execute();
                        }
                    }
                } else {
                    // "forbidden" stops the round with code 200.
                    if (status != null && status.equals("forbidden")) {
                        active = false;
                        if (callback != null && !resultSent) {
                            new Gt3GeetestTestMsg();
                            callback.onDialogResult(activity.getString(Gt3GeetestTestMsg.getNetworkErrorMsg()), "200");
                            if (listener != null) {
                                listener.onError("200");
                            }
                        }
                    } else if (status != null && statusList.contains(status)) {
                        // The ratio is looked up by status name. If the map has entries but none
                        // for this status, the default ratio 0 is used.
                        if (aspectRadios != null && aspectRadios.size() > 0) {
                            try {
                                Integer ratio = aspectRadios.get(status);
                                showDialog(ratio != null ? ratio : 0);
                            } catch (Exception e) {
                                if (callback != null && !resultSent) {
                                    resultSent = true;
                                    if ("en".equals(language)) {
                                        callback.onDialogResult("error", "207");
                                    } else {
                                        callback.onDialogResult("浏览器组件丢失", "204");
                                    }
                                }
                                if (listener != null) {
                                    listener.onError("204");
                                }
                                release();
                            }
                        } else {
                            // 没有宽高比时使用默认值
                            try {
                                // No aspect ratios were loaded, so 0 is passed as the ratio.
                                showDialog(0);
                            } catch (Exception e) {
                                if (callback != null && !resultSent) {
                                    resultSent = true;
                                    if ("en".equals(language)) {
                                        callback.onDialogResult("error", "207");
                                    } else {
                                        callback.onDialogResult("浏览器组件丢失", "204");
                                    }
                                }
                                if (listener != null) {
                                    listener.onError("204");
                                }
                                release();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Second validation for a status of "success". It uses the challenge and validate fields set
     * by CheckStatusTask.
     */
    private class ValidateSubmitTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                // The three geetest_* fields are put first. Any same-named keys from
                // getSecondParams() overwrite them.
                Map<String, String> request = new HashMap<String, String>();
                request.put("geetest_challenge", challenge);
                request.put("geetest_validate", validate);
                request.put("geetest_seccode", validate + "|jordan");
                if (listener != null) {
                    Map<String, String> r = listener.getSecondParams();
                    if (r != null) {
                        for (String key : r.keySet()) {
                            request.put(key, r.get(key));
                        }
                    }
                }
                return api.submitValidate(request, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                return "invalid result";
            }
        }

        @Override
        protected void onPostExecute(String data) {
            if (listener != null) {
                listener.onSecondResult(data);
            }
        }
    }

    /**
     * Second validation for offline mode, using md5(challenge) as the validate value.
     */
    private class ChallengeSubmitTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                Map<String, String> request = new HashMap<String, String>();
                String rawValidate = md5(challenge);
                request.put("geetest_challenge", challenge);
                request.put("geetest_validate", rawValidate);
                request.put("geetest_seccode", rawValidate + "|jordan");
                if (listener != null) {
                    Map<String, String> r = listener.getSecondParams();
                    if (r != null) {
                        for (String key : r.keySet()) {
                            request.put(key, r.get(key));
                        }
                    }
                }
                return api.submitValidate(request, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                return "invalid result";
            }
        }

        @Override
        protected void onPostExecute(String data) {
            if (listener != null) {
                listener.onSecondResult(data);
            }
        }
    }

    private class RefreshTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            String extraParams = "?";
            if (listener != null) {
                Map<String, String> apiParams = listener.getApiParams();
                if (apiParams != null) {
                    for (String key : apiParams.keySet()) {
                        extraParams = extraParams + key + "=" + apiParams.get(key) + "&";
                    }
                }
            }
            if (jsonMode) {
                return api.registerWithJson(params);
            }
            return api.registerWithQuery(extraParams);
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            challenge = api.getChallenge();
            String rawValidate = md5(challenge);
            Map<String, String> map = new HashMap<String, String>();
            map.put("geetest_challenge", challenge);
            map.put("geetest_validate", rawValidate);
            map.put("geetest_seccode", rawValidate + "|jordan");
            if (listener != null) {
                if (listener.isCustomValidate()) {
                    listener.onCustomValidate(true, new JSONObject(map) + "");
                } else {
                    listener.onValidateResult(new JSONObject(map) + "");
                    challengeSubmitTask = new ChallengeSubmitTask();
                    challengeSubmitTask.execute();
                }
            }
        }
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    private class JsonSubmitTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                // params[0] is the JSON result string from the dialog. A missing field throws
                // JSONException, which ends as "invalid result".
                JSONObject original = new JSONObject(params[0]);
                Map<String, String> request = new HashMap<String, String>();
                request.put("geetest_challenge", original.getString("geetest_challenge"));
                request.put("geetest_validate", original.getString("geetest_validate"));
                request.put("geetest_seccode", original.getString("geetest_seccode"));
                if (listener != null) {
                    Map<String, String> r = listener.getSecondParams();
                    if (r != null) {
                        for (String key : r.keySet()) {
                            request.put(key, r.get(key));
                        }
                    }
                }
                return api.submitValidate(request, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                return "invalid result";
            }
        }

        @Override
        protected void onPostExecute(String data) {
            if (listener != null) {
                listener.onSecondResult(data);
            }
        }
    }

    private String errorCode;
    private String errorMessage;

    private boolean cancelOnTouchOutside = true;
    /**
     * Milliseconds. This value is handed to VerifyDialog through getTimeout() and is not applied
     * to the api requests.
     */
    int timeout = 15000;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
