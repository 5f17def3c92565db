/*
 * Binds the single TagFlowLayout of the class-tag header into a ViewHolderHeaderE and clears it on
 * unbind; a second unbind throws because target is already null.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InfoFragmentNewsPolymerizationAdapter$ViewHolderHeaderE_ViewBinding<T extends InfoFragmentNewsPolymerizationAdapter.ViewHolderHeaderE> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentNewsPolymerizationAdapter$ViewHolderHeaderE_ViewBinding(T target, View source) {
    this.target = target;

    // Reached only when the holder's constructor calls ButterKnife.bind, which it skips once the
    // outer adapter's earlyTagAdapter exists.
    target.earlyClass = Utils.findRequiredViewAsType(source, R.id.finhea_earlyClass, "field 'earlyClass'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.earlyClass = null;

    this.target = null;
  }
}
