/*
 * Wires the policy text view's clicks to goSecrete, and unbind removes that listener so the view
 * stops holding the activity.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class AboutusActivity_ViewBinding<T extends AboutusActivity> implements Unbinder {
  protected T target;

  private View sourceView;

  @UiThread
  public AboutusActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks this view; the string names the bound method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.aatu_secretsContentTv, "method 'goSecrete'");
    sourceView = view;
    // Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSecrete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here, since the first one nulled target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


    sourceView.setOnClickListener(null);
    sourceView = null;

    this.target = null;
  }
}
