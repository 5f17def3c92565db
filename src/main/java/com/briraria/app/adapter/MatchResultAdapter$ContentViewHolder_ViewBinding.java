/*
 * Binds the title, amount, label and tag flow views of a match-result row to the holder's fields,
 * looking each one up by id in the source view, and unbind nulls them again. Unlike the match-list
 * binding, it binds no root layout.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MatchResultAdapter$ContentViewHolder_ViewBinding<T extends MatchResultAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MatchResultAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.amli_leftTitle, "field 'leftTitle'", TextView.class);
    target.rightMoney = Utils.findRequiredViewAsType(source, R.id.amli_rightMoney, "field 'rightMoney'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.amli_rightTitle, "field 'rightTitle'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.amli_leftContent, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftTitle = null;
    target.rightMoney = null;
    target.rightTitle = null;
    target.tagFlowLayout = null;

    this.target = null;
  }
}
