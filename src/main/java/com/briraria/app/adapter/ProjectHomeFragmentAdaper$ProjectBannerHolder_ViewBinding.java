/*
 * Finds the four text views of a project row inside the given root view and stores them in the
 * holder's fields, then sets them back to null on unbind. A second unbind throws, because the
 * first one nulls the target.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class ProjectHomeFragmentAdaper$ProjectBannerHolder_ViewBinding<T extends ProjectHomeFragmentAdaper.ProjectBannerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectHomeFragmentAdaper$ProjectBannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name_pj_Tv = Utils.findRequiredViewAsType(source, R.id.fpjlist_nameTv, "field 'name_pj_Tv'", TextView.class);
    // Ids and fields do not pair by name: address_pj_Tv takes fpjlist_titleTv and tz_pj_Tv takes
    // fpjlist_addressTv, the same pairs as the holder's @BindView annotations.
    target.address_pj_Tv = Utils.findRequiredViewAsType(source, R.id.fpjlist_titleTv, "field 'address_pj_Tv'", TextView.class);
    target.tz_pj_Tv = Utils.findRequiredViewAsType(source, R.id.fpjlist_addressTv, "field 'tz_pj_Tv'", TextView.class);
    target.sj_pj_Tv = Utils.findRequiredViewAsType(source, R.id.fpjlist_sjTv, "field 'sj_pj_Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name_pj_Tv = null;
    target.address_pj_Tv = null;
    target.tz_pj_Tv = null;
    target.sj_pj_Tv = null;

    this.target = null;
  }
}
