/*
 * Looks up the root layout, three text views and the tag flow layout of a match-list row inside
 * the given source view, and stores them in the holder's public fields. unbind later nulls those
 * fields so the holder no longer references the row's views.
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

public class MatchListAdapter$ContentViewHolder_ViewBinding<T extends MatchListAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MatchListAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view is not of the
    // requested class; the quoted field name is only used in that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.amli_root, "field 'root'", ConstraintLayout.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.amli_leftTitle, "field 'leftTitle'", TextView.class);
    target.rightMoney = Utils.findRequiredViewAsType(source, R.id.amli_rightMoney, "field 'rightMoney'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.amli_rightTitle, "field 'rightTitle'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.amli_leftContent, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.leftTitle = null;
    target.rightMoney = null;
    target.rightTitle = null;
    target.tagFlowLayout = null;

    this.target = null;
  }
}
