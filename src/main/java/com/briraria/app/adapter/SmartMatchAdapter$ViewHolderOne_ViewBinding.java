/*
 * Connects the title TextView and content EditText of a SmartMatchAdapter.ViewHolderOne to views
 * found by id in the item layout, then releases them in unbind.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class SmartMatchAdapter$ViewHolderOne_ViewBinding<T extends SmartMatchAdapter.ViewHolderOne> implements Unbinder {
  protected T target;

  @UiThread
  public SmartMatchAdapter$ViewHolderOne_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.sma_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.sma_content, "field 'content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check makes unbind single-use: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.content = null;

    this.target = null;
  }
}
