/*
 * Binds the three views that CompanyListFragment declares with @BindView. Each is looked up by id
 * in the inflated layout and written into the fragment's public field, and unbind sets them back
 * to null.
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

public class CompanyListFragment_ViewBinding<T extends CompanyListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has the wrong type.
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.fpark_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.fpark_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.fpark_emptyData, "field 'emptyData'", TextView.class);
  }


  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;

    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartrefreshLayout = null;
    target.xrerecycleView = null;
    target.emptyData = null;
    // Dropping target releases the fragment and marks this binding as cleared.
    this.target = null;
  }
}
