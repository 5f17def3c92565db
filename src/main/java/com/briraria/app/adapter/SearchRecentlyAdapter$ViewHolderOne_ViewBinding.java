/*
 * Connects a SearchRecentlyAdapter.ViewHolderOne to its recent-search row for ButterKnife, finding
 * the title and time TextViews in source by id and clearing both in unbind.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class SearchRecentlyAdapter$ViewHolderOne_ViewBinding<T extends SearchRecentlyAdapter.ViewHolderOne> implements Unbinder {
  protected T target;

  @UiThread
  public SearchRecentlyAdapter$ViewHolderOne_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.sri_titleTv, "field 'titleTv'", TextView.class);
    // The holder field keeps the layout id's name, sri_titleTime, unlike titleTv.
    target.sri_titleTime = Utils.findRequiredViewAsType(source, R.id.sri_titleTime, "field 'sri_titleTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.sri_titleTime = null;

    this.target = null;
  }
}
