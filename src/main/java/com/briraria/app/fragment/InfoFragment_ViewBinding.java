/*
 * Assigns InfoFragment's six view fields from views found by id under the given root. unbind sets
 * them back to null, so the fragment no longer refers to those views.
 */
package com.briraria.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briraria.app.R;

public class InfoFragment_ViewBinding<T extends InfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or names a view of another type, so a
    // mismatch shows up when binding, not later at first use.
    target.infosViewPaper = Utils.findRequiredViewAsType(source, R.id.fi_infosViewPaper, "field 'infosViewPaper'", ViewPager.class);
    target.infosSlideTabLayout = Utils.findRequiredViewAsType(source, R.id.fi_infosSlideTabLayout, "field 'infosSlideTabLayout'", SlidingTabLayout.class);
    target.classGo = Utils.findRequiredViewAsType(source, R.id.fi_classGo, "field 'classGo'", ImageView.class);
    target.searchGo = Utils.findRequiredViewAsType(source, R.id.fi_searchGo, "field 'searchGo'", ImageView.class);
    target.searchGoRoot = Utils.findRequiredViewAsType(source, R.id.fi_searchGoRoot, "field 'searchGoRoot'", ConstraintLayout.class);
    target.kxBtn = Utils.findRequiredViewAsType(source, R.id.fi_kxBtn, "field 'kxBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so a newly bound view must be added in
    // both places.
    target.infosViewPaper = null;
    target.infosSlideTabLayout = null;
    target.classGo = null;
    target.searchGo = null;
    target.searchGoRoot = null;
    target.kxBtn = null;

    this.target = null;
  }
}
