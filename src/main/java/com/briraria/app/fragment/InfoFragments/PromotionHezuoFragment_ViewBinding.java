/*
 * Binds a PromotionHezuoFragment to its layout by finding the refresh container and the list by id
 * and storing them in the fragment's fields; unbind nulls both fields and then the target, so a
 * second unbind throws.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionHezuoFragment_ViewBinding<T extends PromotionHezuoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PromotionHezuoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view has another type.
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.fpl_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.fpl_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartrefreshLayout = null;
    target.xrerecycleView = null;

    this.target = null;
  }
}
