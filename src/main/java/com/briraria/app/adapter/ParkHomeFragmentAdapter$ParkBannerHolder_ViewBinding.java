/*
 * Finds the four views of a park row inside the given root view and stores them in the holder's
 * public fields, then sets those fields back to null on unbind. Each instance can be unbound only
 * once, because unbind nulls its target and a second call throws.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class ParkHomeFragmentAdapter$ParkBannerHolder_ViewBinding<T extends ParkHomeFragmentAdapter.ParkBannerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ParkHomeFragmentAdapter$ParkBannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
    // another class; the quoted field name appears in that error.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.fphlist_logoIv, "field 'logoIv'", ImageView.class);
    target.titleTvRoRoot = Utils.findRequiredViewAsType(source, R.id.fphlist_titleTvRoRoot, "field 'titleTvRoRoot'", ConstraintLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fphlist_titleTv, "field 'titleTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.fphlist_addressTv, "field 'addressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logoIv = null;
    target.titleTvRoRoot = null;
    target.titleTv = null;
    target.addressTv = null;

    this.target = null;
  }
}
