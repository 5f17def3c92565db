/*
 * Connects the fields of TicketDetailActivity to the views under a given root view, and later
 * releases them. The constructor looks up each view by its id and writes it into the matching
 * field of the target. unbind clears those fields and the stored target. Binding must happen
 * before any activity code reads those fields, and unbind may be called only once.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets this binding serve TicketDetailActivity or a subclass while writing to
 * its public fields directly.
 */
public class TicketDetailActivity_ViewBinding<T extends TicketDetailActivity> implements Unbinder {
  /**
   * Held between binding and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * findRequiredViewAsType throws when an id is missing from source or the view is not of the
   * given class. The quoted field name appears in that error message.
   */
  @UiThread
  public TicketDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.atd_posterIv = Utils.findRequiredViewAsType(source, R.id.atd_posterIv, "field 'atd_posterIv'", RoundedImageView.class);
    target.atd_title = Utils.findRequiredViewAsType(source, R.id.atd_title, "field 'atd_title'", TextView.class);
    target.atd_timeTv = Utils.findRequiredViewAsType(source, R.id.atd_timeTv, "field 'atd_timeTv'", TextView.class);
    target.atd_postionTv = Utils.findRequiredViewAsType(source, R.id.atd_postionTv, "field 'atd_postionTv'", TextView.class);
    target.ati_needknow = Utils.findRequiredViewAsType(source, R.id.ati_needknow, "field 'ati_needknow'", TextView.class);
    target.atd_editorbuyerInfoIv = Utils.findRequiredViewAsType(source, R.id.atd_editorbuyerInfoIv, "field 'atd_editorbuyerInfoIv'", ImageView.class);
    target.atd_buyerInfoNameValue = Utils.findRequiredViewAsType(source, R.id.atd_buyerInfoNameValue, "field 'atd_buyerInfoNameValue'", TextView.class);
    target.atd_ticketNameValue = Utils.findRequiredViewAsType(source, R.id.atd_ticketNameValue, "field 'atd_ticketNameValue'", TextView.class);
    target.atd_oderInfoValue = Utils.findRequiredViewAsType(source, R.id.atd_oderInfoValue, "field 'atd_oderInfoValue'", TextView.class);
    target.atd_oderDiscountContent = Utils.findRequiredViewAsType(source, R.id.atd_oderDiscountContent, "field 'atd_oderDiscountContent'", ConstraintLayout.class);
    // The divider field is a plain View, so no cast or type check is needed here.
    target.atd_oderInfoLine = Utils.findRequiredView(source, R.id.atd_oderInfoLine, "field 'atd_oderInfoLine'");
    target.atd_oderDiscount = Utils.findRequiredViewAsType(source, R.id.atd_oderDiscount, "field 'atd_oderDiscount'", TextView.class);
    target.atd_oderDiscountValue = Utils.findRequiredViewAsType(source, R.id.atd_oderDiscountValue, "field 'atd_oderDiscountValue'", TextView.class);
    target.payWay_choose = Utils.findRequiredViewAsType(source, R.id.payWay_choose, "field 'payWay_choose'", RadioGroup.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", RadioButton.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.weChat, "field 'weChat'", RadioButton.class);
    target.atd_ticketPrices = Utils.findRequiredViewAsType(source, R.id.atd_ticketPrices, "field 'atd_ticketPrices'", TextView.class);
    target.atd_ticketBuy = Utils.findRequiredViewAsType(source, R.id.atd_ticketBuy, "field 'atd_ticketBuy'", TextView.class);
    target.atd_youHuiRoot = Utils.findRequiredViewAsType(source, R.id.atd_youHuiRoot, "field 'atd_youHuiRoot'", ConstraintLayout.class);
    target.atd_youHuiEt = Utils.findRequiredViewAsType(source, R.id.atd_youHuiEt, "field 'atd_youHuiEt'", EditText.class);
    target.atd_youHuiCheck = Utils.findRequiredViewAsType(source, R.id.atd_youHuiCheck, "field 'atd_youHuiCheck'", TextView.class);
    target.atd_YouHuiContent = Utils.findRequiredViewAsType(source, R.id.atd_YouHuiContent, "field 'atd_YouHuiContent'", ConstraintLayout.class);
    target.atd_YouHui = Utils.findRequiredViewAsType(source, R.id.atd_YouHui, "field 'atd_YouHui'", TextView.class);
    target.atd_YouHuiValue = Utils.findRequiredViewAsType(source, R.id.atd_YouHuiValue, "field 'atd_YouHuiValue'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so the binding no longer keeps the activity
    // alive.
    this.target = null;

    // Nulling every field lets the views be freed while the activity object may still live; any
    // later access to them finds null.
    target.atd_posterIv = null;
    target.atd_title = null;
    target.atd_timeTv = null;
    target.atd_postionTv = null;
    target.ati_needknow = null;
    target.atd_editorbuyerInfoIv = null;
    target.atd_buyerInfoNameValue = null;
    target.atd_ticketNameValue = null;
    target.atd_oderInfoValue = null;
    target.atd_oderDiscountContent = null;
    target.atd_oderInfoLine = null;
    target.atd_oderDiscount = null;
    target.atd_oderDiscountValue = null;
    target.payWay_choose = null;
    target.alipay = null;
    target.weChat = null;
    target.atd_ticketPrices = null;
    target.atd_ticketBuy = null;
    target.atd_youHuiRoot = null;
    target.atd_youHuiEt = null;
    target.atd_youHuiCheck = null;
    target.atd_YouHuiContent = null;
    target.atd_YouHui = null;
    target.atd_YouHuiValue = null;
  }
}
