/*
 * Connects a match-list content holder to its root layout, title, amount label, amount and tag
 * flow views by ID, and unbind nulls these fields once. The holder's ButterKnife.bind call creates
 * it.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MatchHomeAdapter$ContentViewHolder_ViewBinding<T extends MatchHomeAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MatchHomeAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.amli_root, "field 'root'", ConstraintLayout.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.amli_leftTitle, "field 'leftTitle'", TextView.class);
    target.rightMoney = Utils.findRequiredViewAsType(source, R.id.amli_rightMoney, "field 'rightMoney'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.amli_rightTitle, "field 'rightTitle'", TextView.class);
    // The tag layout field is bound to the amli_leftContent ID rather than an ID named after the
    // field; the quoted name is what a lookup failure reports.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.amli_leftContent, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind ends by nulling target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.leftTitle = null;
    target.rightMoney = null;
    target.rightTitle = null;
    target.tagFlowLayout = null;

    this.target = null;
  }
}
