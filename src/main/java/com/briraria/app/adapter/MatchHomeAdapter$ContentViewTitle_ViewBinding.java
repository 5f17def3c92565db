/*
 * Attaches the section-title holder's name and "more" text views from the row by ID; unbind
 * releases both and may run only once, because it nulls target and throws on a repeat call.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class MatchHomeAdapter$ContentViewTitle_ViewBinding<T extends MatchHomeAdapter.ContentViewTitle> implements Unbinder {
  protected T target;

  @UiThread
  public MatchHomeAdapter$ContentViewTitle_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the inflated title layout lacks that ID or holds a different view
    // class there.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.amlit_titleName, "field 'titleName'", TextView.class);
    target.muchMore = Utils.findRequiredViewAsType(source, R.id.amlit_muchMore, "field 'muchMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.muchMore = null;

    this.target = null;
  }
}
