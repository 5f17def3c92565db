/*
 * Binds the seven views that CompanyPickFragment declares with @BindView. Each is looked up by id
 * in the inflated layout and assigned to the fragment's public field, and unbind sets every one
 * back to null so the fragment stops holding views.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyPickFragment_ViewBinding<T extends CompanyPickFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyPickFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing from the layout or the
    // view has the wrong type, so each id here must match the fragment's @BindView annotations and
    // the layout.
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.fcompcik_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.fcompcik_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
    target.categorySp = Utils.findRequiredViewAsType(source, R.id.fcompcik_categorySp, "field 'categorySp'", TextView.class);
    target.provinceSp = Utils.findRequiredViewAsType(source, R.id.fcompcik_provinceSp, "field 'provinceSp'", TextView.class);
    target.citySp = Utils.findRequiredViewAsType(source, R.id.fcompcik_citySp, "field 'citySp'", TextView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.fcompcik_emptyData, "field 'emptyData'", TextView.class);
    // The apply button's id has its own prefix, and it must still match the fragment's annotation
    // exactly.
    target.applyBtn = Utils.findRequiredViewAsType(source, R.id.fcompick_applyBtn, "field 'applyBtn'", Button.class);
  }


  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;

    // unbind works only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartrefreshLayout = null;
    target.xrerecycleView = null;
    target.categorySp = null;
    target.provinceSp = null;
    target.citySp = null;
    target.emptyData = null;
    target.applyBtn = null;
    // Dropping target releases the fragment and marks this binding as cleared.
    this.target = null;
  }
}
