/*
 * Connects LiveFragment's nine @BindView fields (refresh layout, list, two tab views, the top
 * LinearLayout and four status buttons) to views in an inflated layout, acting as its ButterKnife
 * Unbinder. The constructor looks each id up in source and casts the view to the field's declared
 * type, failing when an id is absent. unbind nulls every field, and subclasses that override it
 * must call it because of @CallSuper.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup's descriptive string names the field in the error raised when that view cannot
    // be found.
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.ft_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.ft_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
    target.live_btn = Utils.findRequiredViewAsType(source, R.id.fl_live_btn, "field 'live_btn'", TextView.class);
    target.group_btn = Utils.findRequiredViewAsType(source, R.id.fl_group_btn, "field 'group_btn'", TextView.class);
    target.top_linearLayout = Utils.findRequiredViewAsType(source, R.id.top_linearLayout, "field 'top_linearLayout'", LinearLayout.class);
    target.all_btn = Utils.findRequiredViewAsType(source, R.id.fl_all_btn, "field 'all_btn'", Button.class);
    target.unstart_btn = Utils.findRequiredViewAsType(source, R.id.fl_unstart_btn, "field 'unstart_btn'", Button.class);
    target.living_btn = Utils.findRequiredViewAsType(source, R.id.fl_living_btn, "field 'living_btn'", Button.class);
    target.end_btn = Utils.findRequiredViewAsType(source, R.id.fl_end_btn, "field 'end_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartrefreshLayout = null;
    target.xrerecycleView = null;
    target.live_btn = null;
    target.group_btn = null;
    target.top_linearLayout = null;
    target.all_btn = null;
    target.unstart_btn = null;
    target.living_btn = null;
    target.end_btn = null;

    // Clearing target last is what makes a second unbind reach the null check and throw
    // IllegalStateException.
    this.target = null;
  }
}
