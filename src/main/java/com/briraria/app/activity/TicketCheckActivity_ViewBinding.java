/*
 * Links the six @BindView fields of TicketCheckActivity to views found by id under the given root,
 * and sets them back to null on unbind. The constructor fills every field at once and keeps the
 * target so that unbind can clear the same fields later.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class TicketCheckActivity_ViewBinding<T extends TicketCheckActivity> implements Unbinder {
    /**
     * Stays set until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public TicketCheckActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup casts the view to the field's type; the quoted field name is used in the
        // error raised when the id is missing or the type does not match.
        target.atc_goScanTv = Utils.findRequiredViewAsType(source, R.id.atc_goScanTv, "field 'atc_goScanTv'", ImageView.class);
        target.atc_tickeNumberEt = Utils.findRequiredViewAsType(source, R.id.atc_tickeNumberEt, "field 'atc_tickeNumberEt'", EditText.class);
        target.atc_tickeNumberCheck = Utils.findRequiredViewAsType(source, R.id.atc_tickeNumberCheck, "field 'atc_tickeNumberCheck'", TextView.class);
        target.atc_tickePhoneEt = Utils.findRequiredViewAsType(source, R.id.atc_tickePhoneEt, "field 'atc_tickePhoneEt'", EditText.class);
        target.atc_tickePhoneCheck = Utils.findRequiredViewAsType(source, R.id.atc_tickePhoneCheck, "field 'atc_tickePhoneCheck'", TextView.class);
        target.atc_phoneListRv = Utils.findRequiredViewAsType(source, R.id.atc_phoneListRv, "field 'atc_phoneListRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.atc_goScanTv = null;
        target.atc_tickeNumberEt = null;
        target.atc_tickeNumberCheck = null;
        target.atc_tickePhoneEt = null;
        target.atc_tickePhoneCheck = null;
        target.atc_phoneListRv = null;

        // The target is cleared last so that the null check above catches any repeated call.
        this.target = null;
    }
}
