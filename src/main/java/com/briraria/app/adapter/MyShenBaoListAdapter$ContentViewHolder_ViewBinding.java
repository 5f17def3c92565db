/*
 * Finds the title, content, amount and label text views of a my-shenbao row in the source view by
 * id and assigns them to the holder. unbind nulls all four and then the target, so a repeat unbind
 * throws.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class MyShenBaoListAdapter$ContentViewHolder_ViewBinding<T extends MyShenBaoListAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyShenBaoListAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field when the id is absent or the view is
    // not a TextView.
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.amsli_leftTitle, "field 'leftTitle'", TextView.class);
    target.leftContent = Utils.findRequiredViewAsType(source, R.id.amsli_leftContent, "field 'leftContent'", TextView.class);
    target.rightMoney = Utils.findRequiredViewAsType(source, R.id.amsli_rightMoney, "field 'rightMoney'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.amsli_rightTitle, "field 'rightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftTitle = null;
    target.leftContent = null;
    target.rightMoney = null;
    target.rightTitle = null;

    this.target = null;
  }
}
