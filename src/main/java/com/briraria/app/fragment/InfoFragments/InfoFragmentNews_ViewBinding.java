/*
 * Connects InfoFragmentNews's three view fields to the views with matching ids in an inflated
 * layout, and unhooks them again. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind
 * nulls the fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoFragmentNews_ViewBinding<T extends InfoFragmentNews> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentNews_ViewBinding(T target, View source) {
    this.target = target;

    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.fin_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.fin_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
    target.searchRoot = Utils.findRequiredViewAsType(source, R.id.fin_searchRoot, "field 'searchRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartrefreshLayout = null;
    target.xrerecycleView = null;
    target.searchRoot = null;

    this.target = null;
  }
}
