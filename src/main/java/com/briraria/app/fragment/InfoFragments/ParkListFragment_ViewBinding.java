/*
 * Binds a ParkListFragment to its inflated layout: the constructor finds seven views by id (the
 * refresh container, the list, four filter labels and the empty-data text) and writes them into
 * the fragment's public fields, and unbind sets them all back to null.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ParkListFragment_ViewBinding<T extends ParkListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ParkListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this throw with the field's name in the
    // message.
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.fpark_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.fpark_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
    target.provinceSp = Utils.findRequiredViewAsType(source, R.id.fpark_provinceSp, "field 'provinceSp'", TextView.class);
    target.natureSp = Utils.findRequiredViewAsType(source, R.id.fpark_natureSp, "field 'natureSp'", TextView.class);
    target.serviceSp = Utils.findRequiredViewAsType(source, R.id.fpark_serviceSp, "field 'serviceSp'", TextView.class);
    target.policySp = Utils.findRequiredViewAsType(source, R.id.fpark_policySp, "field 'policySp'", TextView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.fpark_emptyData, "field 'emptyData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the check relies on target being cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartrefreshLayout = null;
    target.xrerecycleView = null;
    target.provinceSp = null;
    target.natureSp = null;
    target.serviceSp = null;
    target.policySp = null;
    target.emptyData = null;

    this.target = null;
  }
}
