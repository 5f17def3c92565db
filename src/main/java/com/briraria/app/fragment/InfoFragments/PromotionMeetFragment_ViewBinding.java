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
    protected T target;

    @UiThread
    public PromotionMeetFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.smartrefreshLayout = Utils.g(source, R.ViewIds.fpm_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.xrerecycleView = Utils.g(source, R.ViewIds.fpm_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
        target.citySp = Utils.g(source, R.ViewIds.fpm_citySp, "field 'citySp'", TextView.class);
        target.typeSp = Utils.g(source, R.ViewIds.fpm_typeSp, "field 'typeSp'", TextView.class);
        target.cityIv = Utils.g(source, R.ViewIds.fpm_cityIv, "field 'cityIv'", ImageView.class);
        target.typeIv = Utils.g(source, R.ViewIds.fpm_typeIv, "field 'typeIv'", ImageView.class);
        target.emptyData = Utils.g(source, R.ViewIds.fpm_emptyData, "field 'emptyData'", TextView.class);
    }

    @Override
    @CallSuper
    public void a() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Every field bound in the constructor is cleared, so the fragment keeps no view
        // references after unbinding.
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
