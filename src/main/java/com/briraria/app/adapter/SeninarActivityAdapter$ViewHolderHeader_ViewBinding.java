/*
 * Binds the title, poster and intro views of the list header holder by id, and nulls them again on
 * unbind, which throws if run twice.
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

public class SeninarActivityAdapter$ViewHolderHeader_ViewBinding<T extends SeninarActivityAdapter.ViewHolderHeader> implements Unbinder {
  protected T target;

  @UiThread
  public SeninarActivityAdapter$ViewHolderHeader_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a sinha_ id is missing from the header row or has another view class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.sinha_titleTv, "field 'titleTv'", TextView.class);
    target.posterIv = Utils.findRequiredViewAsType(source, R.id.sinha_posterIv, "field 'posterIv'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.sinha_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target turns null at the end of the first unbind, so this check rejects a second one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.posterIv = null;
    target.content = null;

    this.target = null;
  }
}
