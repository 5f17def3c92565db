/*
 * Looks up the TextView with id fifah_titleTv in a header row of InfoFragmentFlashAdapter and
 * assigns it to the holder's titleTv field. unbind sets that field and the target to null, and it
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoFragmentFlashAdapter$ViewHolderOne_ViewBinding<T extends InfoFragmentFlashAdapter.ViewHolderOne> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentFlashAdapter$ViewHolderOne_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fifah_titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;

    this.target = null;
  }
}
