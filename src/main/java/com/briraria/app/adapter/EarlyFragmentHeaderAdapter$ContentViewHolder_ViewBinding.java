/*
 * Connects a content row holder's eight view fields to the views in its row layout, and later
 * disconnects them. The constructor looks up each view by id in the source view and stores it on
 * the target as the expected type. ButterKnife's findRequiredViewAsType fails when a view is
 * missing, and the quoted field name labels that error. unbind can only follow construction and
 * works once: it nulls every field, then the target, so a second call throws.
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

public class EarlyFragmentHeaderAdapter$ContentViewHolder_ViewBinding<T extends EarlyFragmentHeaderAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EarlyFragmentHeaderAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
    // A null target means unbind already ran, so a repeated call is rejected rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.classTv = null;
    target.timeTv = null;
    target.posterIv = null;
    target.posterBigIv = null;
    target.titleBigTv = null;
    target.classRoot = null;
    target.classType = null;

    // The target is cleared last so that the check above sees this binding as finished.
    this.target = null;
  }
}
