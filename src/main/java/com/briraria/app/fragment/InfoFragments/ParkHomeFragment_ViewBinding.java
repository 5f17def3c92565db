/*
 * Binds a ParkHomeFragment to its inflated layout: the constructor looks up six views by id and
 * stores them in the fragment's fields, and unbind later clears them.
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

public class ParkHomeFragment_ViewBinding<T extends ParkHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ParkHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type.
    target.smartFL = Utils.findRequiredViewAsType(source, R.id.fparkhome_smartrefreshLayout, "field 'smartFL'", SmartRefreshLayout.class);
    target.parkRv = Utils.findRequiredViewAsType(source, R.id.fparkhome_parkRv, "field 'parkRv'", RecyclerView.class);
    target.projectRv = Utils.findRequiredViewAsType(source, R.id.fparkhome_projectRv, "field 'projectRv'", RecyclerView.class);
    target.park_moreTv = Utils.findRequiredViewAsType(source, R.id.fparkhome_parkMore, "field 'park_moreTv'", TextView.class);
    target.project_moreTv = Utils.findRequiredViewAsType(source, R.id.fparkhome_projectMore, "field 'project_moreTv'", TextView.class);
    target.applyTv = Utils.findRequiredViewAsType(source, R.id.fparkhome_applyTv, "field 'applyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartFL = null;
    target.parkRv = null;
    target.projectRv = null;
    target.park_moreTv = null;
    target.project_moreTv = null;
    target.applyTv = null;

    // Dropping the target means the binding no longer holds the fragment after its views are gone.
    this.target = null;
  }
}
