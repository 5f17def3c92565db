/*
 * Connects the header holder's only field, the tag flow layout, to its view by id, and nulls it
 * again on unbind. A second unbind call throws because the stored target is already null.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EarlyFragmentHeaderAdapter$ViewHolderHeaderE_ViewBinding<T extends EarlyFragmentHeaderAdapter.ViewHolderHeaderE> implements Unbinder {
  protected T target;

  @UiThread
  public EarlyFragmentHeaderAdapter$ViewHolderHeaderE_ViewBinding(T target, View source) {
    this.target = target;

    target.earlyClass = Utils.findRequiredViewAsType(source, R.id.finhea_earlyClass, "field 'earlyClass'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.earlyClass = null;

    this.target = null;
  }
}
