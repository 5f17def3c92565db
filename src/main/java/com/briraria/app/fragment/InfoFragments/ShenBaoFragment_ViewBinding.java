/*
 * Binds ShenBaoFragment's six public view fields to views found by id under a source view, and
 * clears them again on unbind.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.youth.banner.Banner;

public class ShenBaoFragment_ViewBinding<T extends ShenBaoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShenBaoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: Butterknife throws if the id is missing or the view is not of the
    // given class, and names the field in the message.
    target.shenBaoHomeList = Utils.findRequiredViewAsType(source, R.id.flsb_shenBaoHomeList, "field 'shenBaoHomeList'", RecyclerView.class);
    target.matchTipRoot = Utils.findRequiredViewAsType(source, R.id.flsb_matchTipRoot, "field 'matchTipRoot'", Banner.class);
    target.matchLocationRoot = Utils.findRequiredViewAsType(source, R.id.flsb_matchLocationRoot, "field 'matchLocationRoot'", ConstraintLayout.class);
    target.bottomTipRoot = Utils.findRequiredViewAsType(source, R.id.flsb_bottomTipRoot, "field 'bottomTipRoot'", ConstraintLayout.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.flsb_cityName, "field 'cityName'", TextView.class);
    target.citySelect = Utils.findRequiredViewAsType(source, R.id.flsb_citySelect, "field 'citySelect'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shenBaoHomeList = null;
    target.matchTipRoot = null;
    target.matchLocationRoot = null;
    target.bottomTipRoot = null;
    target.cityName = null;
    target.citySelect = null;

    this.target = null;
  }
}
