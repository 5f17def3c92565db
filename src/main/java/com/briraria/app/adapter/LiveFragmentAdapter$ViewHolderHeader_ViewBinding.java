/*
 * Fills the header holder's title, poster and intro fields from the row's views by ID, and unbind
 * nulls the same three fields.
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

public class LiveFragmentAdapter$ViewHolderHeader_ViewBinding<T extends LiveFragmentAdapter.ViewHolderHeader> implements Unbinder {
  protected T target;

  @UiThread
  public LiveFragmentAdapter$ViewHolderHeader_ViewBinding(T target, View source) {
    this.target = target;

    // The header layout uses sinha_ IDs while the fields have shorter names; the quoted field name
    // is what a missing-view error reports.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.sinha_titleTv, "field 'titleTv'", TextView.class);
    target.posterIv = Utils.findRequiredViewAsType(source, R.id.sinha_posterIv, "field 'posterIv'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.sinha_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null as the last step of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.posterIv = null;
    target.content = null;

    this.target = null;
  }
}
