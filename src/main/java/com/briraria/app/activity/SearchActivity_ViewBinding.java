/*
 * Binds SearchActivity's annotated view fields to views found by id under a source view, and
 * clears them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which fails with the field name in its message if the view is missing or has another type.
 * unbind sets every field and the stored target to null. A second unbind throws
 * IllegalStateException.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.briraria.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter lets this binder also serve subclasses of SearchActivity.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error message when the lookup fails.
    target.searchicon = Utils.findRequiredViewAsType(source, R.id.as_searchicon, "field 'searchicon'", ImageView.class);
    target.searchtextClear = Utils.findRequiredViewAsType(source, R.id.as_searchtextClear, "field 'searchtextClear'", ImageView.class);
    target.searchicancel = Utils.findRequiredViewAsType(source, R.id.as_searchicancel, "field 'searchicancel'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.as_searchEt, "field 'searchEt'", EditText.class);
    target.searchBelow = Utils.findRequiredViewAsType(source, R.id.as_searchBelow, "field 'searchBelow'", RelativeLayout.class);
    target.searchContentRoot = Utils.findRequiredViewAsType(source, R.id.as_searchContentRoot, "field 'searchContentRoot'", LinearLayout.class);
    target.infosSegemTabLayout = Utils.findRequiredViewAsType(source, R.id.as_infosSegemTabLayout, "field 'infosSegemTabLayout'", SegmentTabLayout.class);
    target.infosViewPaper = Utils.findRequiredViewAsType(source, R.id.as_infosViewPaper, "field 'infosViewPaper'", FrameLayout.class);
    target.searchHisTip = Utils.findRequiredViewAsType(source, R.id.as_searchHisTip, "field 'searchHisTip'", TextView.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.as_searchHistory, "field 'searchHistory'", TagFlowLayout.class);
    target.searchClearRoot = Utils.findRequiredViewAsType(source, R.id.as_searchClearRoot, "field 'searchClearRoot'", ConstraintLayout.class);
    target.searchKeyTip = Utils.findRequiredViewAsType(source, R.id.as_searchKeyTip, "field 'searchKeyTip'", TextView.class);
    target.searchKey = Utils.findRequiredViewAsType(source, R.id.as_searchKey, "field 'searchKey'", TagFlowLayout.class);
    target.as_recentlyMore = Utils.findRequiredViewAsType(source, R.id.as_recentlyMore, "field 'as_recentlyMore'", TextView.class);
    target.as_recentlyTip = Utils.findRequiredViewAsType(source, R.id.as_recentlyTip, "field 'as_recentlyTip'", TextView.class);
    target.as_recentlyMoreIv = Utils.findRequiredViewAsType(source, R.id.as_recentlyMoreIv, "field 'as_recentlyMoreIv'", ImageView.class);
    target.as_recently = Utils.findRequiredViewAsType(source, R.id.as_recently, "field 'as_recently'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchicon = null;
    target.searchtextClear = null;
    target.searchicancel = null;
    target.searchEt = null;
    target.searchBelow = null;
    target.searchContentRoot = null;
    target.infosSegemTabLayout = null;
    target.infosViewPaper = null;
    target.searchHisTip = null;
    target.searchHistory = null;
    target.searchClearRoot = null;
    target.searchKeyTip = null;
    target.searchKey = null;
    target.as_recentlyMore = null;
    target.as_recentlyTip = null;
    target.as_recentlyMoreIv = null;
    target.as_recently = null;

    // Clearing target is what makes the next unbind fail the check above.
    this.target = null;
  }
}
