/*
 * Wires the four views of a comment row into a holder and releases them again. The constructor
 * finds each view by id in the inflated row and assigns it straight to the holder's field. unbind
 * nulls those fields and the stored target, so it can succeed only once per binding.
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

public class InfoNewsDetailCommitAdapter$MyViewHoleder_ViewBinding<T extends InfoNewsDetailCommitAdapter.MyViewHoleder> implements Unbinder {
  protected T target;

  @UiThread
  public InfoNewsDetailCommitAdapter$MyViewHoleder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has a different type; the quoted text
    // only names the field in that error.
    target.mineHeader = Utils.findRequiredViewAsType(source, R.id.inca_mineHeader, "field 'mineHeader'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.inca_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.inca_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.inca_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineHeader = null;
    target.name = null;
    target.time = null;
    target.content = null;

    this.target = null;
  }
}
