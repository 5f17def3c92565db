/*
 * Looks up the fragment's six annotated views by id in the given root view and assigns them to its
 * public fields, and clears them again in unbind. Each lookup goes through findRequiredViewAsType,
 * so a missing view or one of the wrong type fails during construction, naming the field in the
 * message. unbind works only once.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhongChuangFragment_ViewBinding<T extends ZhongChuangFragment> implements Unbinder {
    /**
     * The fragment being bound; set to null by unbind, and the check in unbind relies on that.
     */
    protected T target;

    @UiThread
    public ZhongChuangFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.fzck_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.fzck_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
        target.citySp = Utils.findRequiredViewAsType(source, R.id.fzck_citySp, "field 'citySp'", TextView.class);
        target.typeSp = Utils.findRequiredViewAsType(source, R.id.fzck_typeSp, "field 'typeSp'", TextView.class);
        target.spaceSp = Utils.findRequiredViewAsType(source, R.id.fzck_spaceSp, "field 'spaceSp'", TextView.class);
        target.emptyData = Utils.findRequiredViewAsType(source, R.id.fzck_emptyData, "field 'emptyData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeated call fails here rather than
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smartrefreshLayout = null;
        target.xrerecycleView = null;
        target.citySp = null;
        target.typeSp = null;
        target.spaceSp = null;
        target.emptyData = null;

        // Clearing the reference makes a second unbind call throw.
        this.target = null;
    }
}
