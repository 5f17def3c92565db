/*
 * Assigns the four views a SmartMatchAdapter.ViewHolderTwo works with by id from the item view:
 * the title, the city and location labels, and the clickable locationPic container. unbind clears
 * all four.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class SmartMatchAdapter$ViewHolderTwo_ViewBinding<T extends SmartMatchAdapter.ViewHolderTwo> implements Unbinder {
  protected T target;

  @UiThread
  public SmartMatchAdapter$ViewHolderTwo_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.smatl_title, "field 'title'", TextView.class);
    target.citySlect = Utils.findRequiredViewAsType(source, R.id.smatl_citySlect, "field 'citySlect'", TextView.class);
    // locationSlect has to be set here because the holder constructor reads its text right after
    // ButterKnife.bind, to keep it as the default label.
    target.locationSlect = Utils.findRequiredViewAsType(source, R.id.smatl_locationSlect, "field 'locationSlect'", TextView.class);
    target.locationPic = Utils.findRequiredViewAsType(source, R.id.smatl_locationPic, "field 'locationPic'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.citySlect = null;
    target.locationSlect = null;
    target.locationPic = null;

    this.target = null;
  }
}
