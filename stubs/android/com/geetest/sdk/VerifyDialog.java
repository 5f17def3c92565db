// Stands in for the Geetest SDK's VerifyDialog (its WebView puzzle): the puzzle can't be had, so this is a
// plain Dialog that never reports a result of its own.
package com.geetest.sdk;

import android.app.Dialog;
import android.content.Context;

import org.json.JSONObject;

public class VerifyDialog extends Dialog {

    public interface VerifyDialogListener {
        void onLoaded(String msg, String code, Boolean isDialogFunction);

        void onValidate(boolean result, String data);

        void onShow();

        void onHide();

        void onTap();

        void onClose();
    }

    public VerifyDialog(Context context, String gt, String challenge, String product, String apiUrl, String status,
                        String statusList, String language, int aspectRadio, int timeout, JSONObject config) {
        super(context);
    }

    public void setVerifyDialogListener(VerifyDialogListener listener) {
    }

    public void reset() {
    }

    public void destroy() {
    }

    public void onResume() {
    }
}
