/*
 * Binds the feedback screen's category group, text field, send button and picture grid into a
 * MineFeedBackActivity, and clears them on unbind. Each lookup fails with an exception naming the
 * field if the id is missing or its view has another type.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.briraria.app.ui.GridViewForScrollView;

public class MineFeedBackActivity_ViewBinding<T extends MineFeedBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineFeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.TypeRoot = Utils.findRequiredViewAsType(source, R.id.afb_commintTypeRoot, "field 'TypeRoot'", RadioGroup.class);
    target.commintContent = Utils.findRequiredViewAsType(source, R.id.afb_commintContent, "field 'commintContent'", EditText.class);
    target.commintFeedback = Utils.findRequiredViewAsType(source, R.id.afb_commintFeedback, "field 'commintFeedback'", TextView.class);
    target.picGv = Utils.findRequiredViewAsType(source, R.id.afb_picGv, "field 'picGv'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.TypeRoot = null;
    target.commintContent = null;
    target.commintFeedback = null;
    target.picGv = null;

    // Dropping the target marks this binding as spent and stops it holding the activity.
    this.target = null;
  }
}
