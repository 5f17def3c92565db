/*
 * Connects a PrvateMessageActivityAdapter.MyViewHoleder to its conversation-list row for
 * ButterKnife. The constructor finds the circular avatar, name, time, content and unread-marker
 * views in source by id and stores them in the holder. unbind nulls all five fields and drops the
 * holder.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PrvateMessageActivityAdapter$MyViewHoleder_ViewBinding<T extends PrvateMessageActivityAdapter.MyViewHoleder> implements Unbinder {
  protected T target;

  @UiThread
  public PrvateMessageActivityAdapter$MyViewHoleder_ViewBinding(T target, View source) {
    this.target = target;

    target.mineHeader = Utils.findRequiredViewAsType(source, R.id.pma_mineHeader, "field 'mineHeader'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.pma_name, "field 'name'", TextView.class);
    // The unread marker is looked up as a plain View with no type check, since the holder only
    // toggles its visibility.
    target.isread = Utils.findRequiredView(source, R.id.pma_isread, "field 'isread'");
    target.time = Utils.findRequiredViewAsType(source, R.id.pma_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.pma_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineHeader = null;
    target.name = null;
    target.isread = null;
    target.time = null;
    target.content = null;

    this.target = null;
  }
}
