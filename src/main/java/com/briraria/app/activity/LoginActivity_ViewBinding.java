/*
 * Fills the twelve view fields of a LoginActivity from a root view by id and empties them again on
 * unbind. Every lookup is required: findRequiredViewAsType throws if an id is absent or its view
 * is not of the expected type, and names the field in the message. The form's ids use the al_
 * prefix, and the three social login icons use asp_.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.briraria.app.ui.KeyboardLayout;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.registerTv = Utils.findRequiredViewAsType(source, R.id.al_registerTv, "field 'registerTv'", TextView.class);
        target.inputPhone = Utils.findRequiredViewAsType(source, R.id.al_inputPhoneEt, "field 'inputPhone'", EditText.class);
        target.inputPassEt = Utils.findRequiredViewAsType(source, R.id.al_inputPassEt, "field 'inputPassEt'", EditText.class);
        target.postcode = Utils.findRequiredViewAsType(source, R.id.al_postcode, "field 'postcode'", TextView.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.al_loginBtn, "field 'loginBtn'", TextView.class);
        target.typeChangeLogin = Utils.findRequiredViewAsType(source, R.id.al_typeChangeLogin, "field 'typeChangeLogin'", TextView.class);
        target.exit = Utils.findRequiredViewAsType(source, R.id.al_exit, "field 'exit'", ImageView.class);
        // loginKeyLayout is the app's KeyboardLayout, which LoginActivity uses to learn when the
        // soft keyboard opens or closes.
        target.loginKeyLayout = Utils.findRequiredViewAsType(source, R.id.al_loginKeyLayout, "field 'loginKeyLayout'", KeyboardLayout.class);
        target.loginScroll = Utils.findRequiredViewAsType(source, R.id.al_loginScroll, "field 'loginScroll'", ScrollView.class);
        // LoginActivity hides loginQQ and loginWx at startup when their apps are not installed.
        target.loginQQ = Utils.findRequiredViewAsType(source, R.id.asp_loginQQ, "field 'loginQQ'", ImageView.class);
        target.loginWx = Utils.findRequiredViewAsType(source, R.id.asp_loginWx, "field 'loginWx'", ImageView.class);
        target.loginWb = Utils.findRequiredViewAsType(source, R.id.asp_loginWb, "field 'loginWb'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.registerTv = null;
        target.inputPhone = null;
        target.inputPassEt = null;
        target.postcode = null;
        target.loginBtn = null;
        target.typeChangeLogin = null;
        target.exit = null;
        target.loginKeyLayout = null;
        target.loginScroll = null;
        target.loginQQ = null;
        target.loginWx = null;
        target.loginWb = null;

        // Cleared last, so the binding no longer holds the activity.
        this.target = null;
    }
}
