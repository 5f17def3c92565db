/*
 * Looks up the ImageView with id acpic_miniPic in an InfoFlashPicRvAdapter row and assigns it to
 * the holder's miniPic field. unbind clears that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoFlashPicRvAdapter$BBViewHoler_ViewBinding<T extends InfoFlashPicRvAdapter.BBViewHoler> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFlashPicRvAdapter$BBViewHoler_ViewBinding(T target, View source) {
    this.target = target;

    target.miniPic = Utils.findRequiredViewAsType(source, R.id.acpic_miniPic, "field 'miniPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.miniPic = null;

    this.target = null;
  }
}
