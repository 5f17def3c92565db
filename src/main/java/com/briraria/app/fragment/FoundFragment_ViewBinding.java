/*
 * Connects FoundFragment's two view fields to views looked up by id under the given root, and
 * clears them again on unbind.
 */
package com.briraria.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briraria.app.R;

public class FoundFragment_ViewBinding<T extends FoundFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FoundFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.infosViewPaper = Utils.findRequiredViewAsType(source, R.id.ff_infosViewPaper, "field 'infosViewPaper'", ViewPager.class);
    target.infosSlideTabLayout = Utils.findRequiredViewAsType(source, R.id.ff_infosSlideTabLayout, "field 'infosSlideTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.infosViewPaper = null;
    target.infosSlideTabLayout = null;

    this.target = null;
  }
}
