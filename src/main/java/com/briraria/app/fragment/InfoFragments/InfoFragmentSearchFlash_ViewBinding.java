/*
 * Connects InfoFragmentSearchFlash's refresh layout and list fields to the views with matching ids
 * in an inflated layout, and unhooks them again. Utils.findRequiredViewAsType throws if either
 * view is missing or of the wrong type. unbind nulls both fields and the stored target, so calling
 * it twice throws IllegalStateException.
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

public class InfoFragmentSearchFlash_ViewBinding<T extends InfoFragmentSearchFlash> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentSearchFlash_ViewBinding(T target, View source) {
    this.target = target;

    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.fifsf_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.fifsf_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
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
