/*
 * Looks up the title TextView and choiceTFL TagFlowLayout of a SmartMatchAdapter.ViewHolderThree
 * by id in the item view and stores them in the holder's fields; unbind clears both and then
 * target.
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

public class SmartMatchAdapter$ViewHolderThree_ViewBinding<T extends SmartMatchAdapter.ViewHolderThree> implements Unbinder {
  protected T target;

  @UiThread
  public SmartMatchAdapter$ViewHolderThree_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.smatm_title, "field 'title'", TextView.class);
    // A missing view, or a view of another class, makes this lookup throw, so the multichoice
    // layout must declare both ids.
    target.choiceTFL = Utils.findRequiredViewAsType(source, R.id.smatm_choiceTFL, "field 'choiceTFL'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.choiceTFL = null;

    this.target = null;
  }
}
