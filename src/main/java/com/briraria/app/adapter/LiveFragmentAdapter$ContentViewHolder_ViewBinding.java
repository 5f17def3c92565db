/*
 * Wires a live-list content holder to its views: the constructor looks up five required views in
 * the row by ID and stores them in the holder's fields, and unbind clears them again. The holder's
 * ButterKnife.bind call creates this object, and unbind may run only once after that.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class LiveFragmentAdapter$ContentViewHolder_ViewBinding<T extends LiveFragmentAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveFragmentAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the inflated layout lacks the ID or the view found is not
    // of the given class, so a layout change shows up here when the holder is built.
    target.fta_titleBigTv = Utils.findRequiredViewAsType(source, R.id.fta_titleBigTv, "field 'fta_titleBigTv'", TextView.class);
    target.fta_posterBigIv = Utils.findRequiredViewAsType(source, R.id.fta_posterBigIv, "field 'fta_posterBigIv'", ImageView.class);
    target.fta_statusIv = Utils.findRequiredViewAsType(source, R.id.fta_statusIv, "field 'fta_statusIv'", ImageView.class);
    target.fta_timeTv = Utils.findRequiredViewAsType(source, R.id.fta_timeTv, "field 'fta_timeTv'", TextView.class);
    target.video_icon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'video_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind ends by setting target to null, so a repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fta_titleBigTv = null;
    target.fta_posterBigIv = null;
    target.fta_statusIv = null;
    target.fta_timeTv = null;
    target.video_icon = null;

    this.target = null;
  }
}
