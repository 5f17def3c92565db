/*
 * Binds each public view field of TicketUseActivity to its view in the inflated layout, and clears
 * those fields again on unbind. The constructor looks up every id in the source view and casts it
 * to the field's type, and unbind sets the same fields to null in the same order. Every @BindView
 * field in the activity needs one matching line in each of the two methods.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets a subclass of TicketUseActivity reuse these bindings for the fields it
 * inherits.
 */
public class TicketUseActivity_ViewBinding<T extends TicketUseActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    protected T target;

    /**
     * findRequiredViewAsType fails with an exception naming the field when an id is missing from
     * the layout or the view has another type, so a mismatched layout fails here rather than at
     * first use.
     */
    @UiThread
    public TicketUseActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.atu_posterIv = Utils.findRequiredViewAsType(source, R.id.atu_posterIv, "field 'atu_posterIv'", RoundedImageView.class);
        target.atu_titleTv = Utils.findRequiredViewAsType(source, R.id.atu_titleTv, "field 'atu_titleTv'", TextView.class);
        target.atu_timeTv = Utils.findRequiredViewAsType(source, R.id.atu_timeTv, "field 'atu_timeTv'", TextView.class);
        target.atu_postionTv = Utils.findRequiredViewAsType(source, R.id.atu_postionTv, "field 'atu_postionTv'", TextView.class);
        target.atu_userNameValue = Utils.findRequiredViewAsType(source, R.id.atu_userNameValue, "field 'atu_userNameValue'", TextView.class);
        target.atu_userPhoneValue = Utils.findRequiredViewAsType(source, R.id.atu_userPhoneValue, "field 'atu_userPhoneValue'", TextView.class);
        target.atu_userTicketValue = Utils.findRequiredViewAsType(source, R.id.atu_userTicketValue, "field 'atu_userTicketValue'", TextView.class);
        target.atu_ticketNameValue = Utils.findRequiredViewAsType(source, R.id.atu_ticketNameValue, "field 'atu_ticketNameValue'", TextView.class);
        target.atu_tickePriceValue = Utils.findRequiredViewAsType(source, R.id.atu_tickePriceValue, "field 'atu_tickePriceValue'", TextView.class);
        target.atu_userPayValue = Utils.findRequiredViewAsType(source, R.id.atu_userPayValue, "field 'atu_userPayValue'", TextView.class);
        target.atu_ticketStatus = Utils.findRequiredViewAsType(source, R.id.atu_ticketStatus, "field 'atu_ticketStatus'", TextView.class);
        target.atu_ticketStatusTime = Utils.findRequiredViewAsType(source, R.id.atu_ticketStatusTime, "field 'atu_ticketStatusTime'", TextView.class);
        target.atu_ticketQr = Utils.findRequiredViewAsType(source, R.id.atu_ticketQr, "field 'atu_ticketQr'", ImageView.class);
        target.atu_ticketNumber = Utils.findRequiredViewAsType(source, R.id.atu_ticketNumber, "field 'atu_ticketNumber'", TextView.class);
        target.atu_ticketTipValue = Utils.findRequiredViewAsType(source, R.id.atu_ticketTipValue, "field 'atu_ticketTipValue'", TextView.class);
        target.atu_ticketTip = Utils.findRequiredViewAsType(source, R.id.atu_ticketTip, "field 'atu_ticketTip'", TextView.class);
        target.atu_userBuyTicketTimeValue = Utils.findRequiredViewAsType(source, R.id.atu_userBuyTicketTimeValue, "field 'atu_userBuyTicketTimeValue'", TextView.class);
        target.atu_postionGo = Utils.findRequiredViewAsType(source, R.id.atu_postionGo, "field 'atu_postionGo'", ConstraintLayout.class);
        target.atu_ticketStatusRoot = Utils.findRequiredViewAsType(source, R.id.atu_ticketStatusRoot, "field 'atu_ticketStatusRoot'", ConstraintLayout.class);
        target.atu_ticketQrRoot = Utils.findRequiredViewAsType(source, R.id.atu_ticketQrRoot, "field 'atu_ticketQrRoot'", ConstraintLayout.class);
        target.atu_otherStatus = Utils.findRequiredViewAsType(source, R.id.atu_otherStatus, "field 'atu_otherStatus'", ImageView.class);
        target.atu_goOtherFengHui = Utils.findRequiredViewAsType(source, R.id.atu_goOtherFengHui, "field 'atu_goOtherFengHui'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of silently clearing nothing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views, so they are not kept
        // alive after unbinding.
        target.atu_posterIv = null;
        target.atu_titleTv = null;
        target.atu_timeTv = null;
        target.atu_postionTv = null;
        target.atu_userNameValue = null;
        target.atu_userPhoneValue = null;
        target.atu_userTicketValue = null;
        target.atu_ticketNameValue = null;
        target.atu_tickePriceValue = null;
        target.atu_userPayValue = null;
        target.atu_ticketStatus = null;
        target.atu_ticketStatusTime = null;
        target.atu_ticketQr = null;
        target.atu_ticketNumber = null;
        target.atu_ticketTipValue = null;
        target.atu_ticketTip = null;
        target.atu_userBuyTicketTimeValue = null;
        target.atu_postionGo = null;
        target.atu_ticketStatusRoot = null;
        target.atu_ticketQrRoot = null;
        target.atu_otherStatus = null;
        target.atu_goOtherFengHui = null;

        // Clearing the target last marks this binding as used up for the check above.
        this.target = null;
    }
}
