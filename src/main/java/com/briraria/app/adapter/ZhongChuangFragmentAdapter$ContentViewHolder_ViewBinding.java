/*
 * Connects the space row holder to its title, location and price TextViews and its
 * RoundedImageView poster. The constructor finds each view by id in the row and stores it on the
 * holder, and unbind clears them. ButterKnife.bind on a ContentViewHolder finds this class by its
 * name.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ZhongChuangFragmentAdapter$ContentViewHolder_ViewBinding<T extends ZhongChuangFragmentAdapter.ContentViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ZhongChuangFragmentAdapter$ContentViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or the view has another type, and the quoted
        // name appears in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.fzka_titleTv, "field 'titleTv'", TextView.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.fzka_locationTv, "field 'locationTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.fzka_priceTv, "field 'priceTv'", TextView.class);
        target.posterIv = Utils.findRequiredViewAsType(source, R.id.fzka_posterIv, "field 'posterIv'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if(target == null) {
            // A repeated unbind lands here, since target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.titleTv = null;
            target.locationTv = null;
            target.priceTv = null;
            target.posterIv = null;
            this.target = null;
        }
    }
}
