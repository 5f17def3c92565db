/*
 * Binds and releases the seven views that PromotionMeetFragment marks with @BindView: the list,
 * refresh layout, the city and industry labels and icons, and the empty-data text. The constructor
 * looks each one up by id in source and writes it into the target's public field, throwing if a
 * view is missing or has another type; unbind sets all seven fields to null and drops its own
 * target.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionMeetFragment_ViewBinding<T extends PromotionMeetFragment> implements Unbinder {
    /**
     * The fragment whose fields are written; it stays set until unbind clears it.
     */
    protected T target;

    @UiThread
    public PromotionMeetFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name appears in the exception thrown when a view with this id is absent
        // or not of the given class.
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.fpm_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.fpm_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
        target.citySp = Utils.findRequiredViewAsType(source, R.id.fpm_citySp, "field 'citySp'", TextView.class);
        target.typeSp = Utils.findRequiredViewAsType(source, R.id.fpm_typeSp, "field 'typeSp'", TextView.class);
        target.cityIv = Utils.findRequiredViewAsType(source, R.id.fpm_cityIv, "field 'cityIv'", ImageView.class);
        target.typeIv = Utils.findRequiredViewAsType(source, R.id.fpm_typeIv, "field 'typeIv'", ImageView.class);
        target.emptyData = Utils.findRequiredViewAsType(source, R.id.fpm_emptyData, "field 'emptyData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.smartrefreshLayout = null;
        target.xrerecycleView = null;
        target.citySp = null;
        target.typeSp = null;
        target.cityIv = null;
        target.typeIv = null;
        target.emptyData = null;

        this.target = null;
    }
}
