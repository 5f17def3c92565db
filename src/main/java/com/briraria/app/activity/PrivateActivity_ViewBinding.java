/*
 * Binds the conversation screen's five views (refresh layout, list, root layout, input field and
 * send button) into PrivateActivity's public fields by id. Each lookup is required, so a missing
 * or wrongly typed view fails during binding instead of later as a null field. unbind nulls all
 * five fields and the stored target, and a second call throws IllegalStateException because the
 * target is already cleared.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrivateActivity_ViewBinding<T extends PrivateActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PrivateActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when its view is missing.
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.apr_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.allPagesRv = Utils.findRequiredViewAsType(source, R.id.apr_allPagesRv, "field 'allPagesRv'", RecyclerView.class);
        target.privateListRoot = Utils.findRequiredViewAsType(source, R.id.apr_privateListRoot, "field 'privateListRoot'", ConstraintLayout.class);
        target.privateSendMsgEt = Utils.findRequiredViewAsType(source, R.id.apr_privateSendMsgEt, "field 'privateSendMsgEt'", EditText.class);
        target.privateSendMsgTv = Utils.findRequiredViewAsType(source, R.id.apr_privateSendMsgTv, "field 'privateSendMsgTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smartrefreshLayout = null;
        target.allPagesRv = null;
        target.privateListRoot = null;
        target.privateSendMsgEt = null;
        target.privateSendMsgTv = null;

        // Clearing the target is what makes any later unbind call throw.
        this.target = null;
    }
}
