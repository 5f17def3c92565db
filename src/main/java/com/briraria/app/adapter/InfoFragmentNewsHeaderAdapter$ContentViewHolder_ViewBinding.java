/*
 * Connects the eight view fields of a news row holder to the views inside its row layout, and
 * later disconnects them. The constructor looks up each id under the source view, casts the view
 * and stores it straight into the holder's public fields. unbind nulls those same fields and then
 * its own target, so the holder must not use them afterwards.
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

public class InfoFragmentNewsHeaderAdapter$ContentViewHolder_ViewBinding<T extends InfoFragmentNewsHeaderAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentNewsHeaderAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the row or the view
    // has another type, so layout ids and field types must stay in step.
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
    // A null target means unbind already ran, so a second call throws.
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
