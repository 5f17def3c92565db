/*
 * Connects the ten view fields of the plain content row holder to their views by id, and clears
 * them again. The constructor must run on the UI thread with the inflated row. unbind nulls every
 * field it set, then drops the holder, so a second call throws.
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

public class SeninarActivityAdapter$ContentViewHolder_ViewBinding<T extends SeninarActivityAdapter.ContentViewHolder> implements Unbinder {
  /**
   * Holder being filled. It is nulled by unbind.
   */
  protected T target;

  @UiThread
  public SeninarActivityAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each sina_ id must be present in the inflated row with a matching view class, or the lookup
    // throws and the holder is never built.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.sina_titleTv, "field 'titleTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.sina_classTv, "field 'classTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.sina_timeTv, "field 'timeTv'", TextView.class);
    target.posterIv = Utils.findRequiredViewAsType(source, R.id.sina_posterIv, "field 'posterIv'", ImageView.class);
    target.headerDesRoot = Utils.findRequiredViewAsType(source, R.id.sina_headerDesRoot, "field 'headerDesRoot'", ConstraintLayout.class);
    target.headerTime = Utils.findRequiredViewAsType(source, R.id.sina_headerTime, "field 'headerTime'", TextView.class);
    target.headerNumRoot = Utils.findRequiredViewAsType(source, R.id.sina_headerNumRoot, "field 'headerNumRoot'", ConstraintLayout.class);
    target.headerNum = Utils.findRequiredViewAsType(source, R.id.sina_headerNum, "field 'headerNum'", TextView.class);
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.sina_headerRoot, "field 'headerRoot'", ConstraintLayout.class);
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.sina_headerTv, "field 'headerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.classTv = null;
    target.timeTv = null;
    target.posterIv = null;
    target.headerDesRoot = null;
    target.headerTime = null;
    target.headerNumRoot = null;
    target.headerNum = null;
    target.headerRoot = null;
    target.headerTv = null;

    // Dropping the holder reference arms the null check above for any later call.
    this.target = null;
  }
}
