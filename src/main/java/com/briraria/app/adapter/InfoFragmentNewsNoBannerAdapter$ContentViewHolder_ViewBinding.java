/*
 * Binds the eight views of a content row to the fields of an
 * InfoFragmentNewsNoBannerAdapter.ContentViewHolder, and later releases them. The constructor
 * finds each view by id under the given root and stores it on the target. unbind nulls those same
 * fields and drops the target, so a field added to one method must be added to the other.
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

public class InfoFragmentNewsNoBannerAdapter$ContentViewHolder_ViewBinding<T extends InfoFragmentNewsNoBannerAdapter.ContentViewHolder> implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public InfoFragmentNewsNoBannerAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another class, so a
    // layout change shows up here rather than as a null field later.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fina_titleTv, "field 'titleTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.fina_classTv, "field 'classTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.fina_timeTv, "field 'timeTv'", TextView.class);
    target.posterIv = Utils.findRequiredViewAsType(source, R.id.fina_posterIv, "field 'posterIv'", ImageView.class);
    target.posterBigIv = Utils.findRequiredViewAsType(source, R.id.fina_posterBigIv, "field 'posterBigIv'", ImageView.class);
    target.titleBigTv = Utils.findRequiredViewAsType(source, R.id.fina_titleBigTv, "field 'titleBigTv'", TextView.class);
    target.classRoot = Utils.findRequiredViewAsType(source, R.id.fina_classRoot, "field 'classRoot'", ConstraintLayout.class);
    target.classType = Utils.findRequiredViewAsType(source, R.id.fina_classType, "field 'classType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.classTv = null;
    target.timeTv = null;
    target.posterIv = null;
    target.posterBigIv = null;
    target.titleBigTv = null;
    target.classRoot = null;
    target.classType = null;

    this.target = null;
  }
}
