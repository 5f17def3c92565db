/*
 * Connects a PrvateActivityAdapter.ContentHoleder to its chat-row layout for ButterKnife. The
 * constructor looks up the two avatar ImageViews and the message TextView inside source by id and
 * stores them in the holder's public fields. unbind later nulls those fields and forgets the
 * holder.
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

public class PrvateActivityAdapter$ContentHoleder_ViewBinding<T extends PrvateActivityAdapter.ContentHoleder> implements Unbinder {
  protected T target;

  @UiThread
  public PrvateActivityAdapter$ContentHoleder_ViewBinding(T target, View source) {
    this.target = target;

    target.mineHeader = Utils.findRequiredViewAsType(source, R.id.pma_mineHeader, "field 'mineHeader'", ImageView.class);
    target.youHeader = Utils.findRequiredViewAsType(source, R.id.pma_youHeader, "field 'youHeader'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.pma_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineHeader = null;
    target.youHeader = null;
    target.content = null;

    this.target = null;
  }
}
