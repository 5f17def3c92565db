/*
 * Finds the five views of a park list row inside the given root view and stores them in the
 * holder's fields, then sets them back to null on unbind. Unbind can run only once per instance,
 * because the target is nulled at the end and a second call throws IllegalStateException.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ParkListFragmentAdapter$ContentViewHolder_ViewBinding<T extends ParkListFragmentAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ParkListFragmentAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fpark_titleTv, "field 'titleTv'", TextView.class);
    target.postionTv = Utils.findRequiredViewAsType(source, R.id.fpark_postionTv, "field 'postionTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.fpark_areaTv, "field 'areaTv'", TextView.class);
    target.domainTv = Utils.findRequiredViewAsType(source, R.id.fpark_domainTv, "field 'domainTv'", TextView.class);
    // logoIv is looked up by the fpark_posterIv id, and the lookup throws unless that view is a
    // RoundedImageView.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.fpark_posterIv, "field 'logoIv'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.postionTv = null;
    target.areaTv = null;
    target.domainTv = null;
    target.logoIv = null;

    this.target = null;
  }
}
