/*
 * Connects the grid cell holder's image field to its view by id, and nulls it on unbind. The
 * holder's layout must contain that view, and unbind works only once; a second call throws.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class GridViewPicAdapter$GPViewHolder_ViewBinding<T extends GridViewPicAdapter.GPViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GridViewPicAdapter$GPViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.gvpi_pic, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
