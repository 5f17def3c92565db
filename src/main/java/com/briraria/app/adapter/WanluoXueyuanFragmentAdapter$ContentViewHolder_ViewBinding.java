/*
 * Connects the course row holder to its title, gain, suitable-audience and price TextViews and its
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

public class WanluoXueyuanFragmentAdapter$ContentViewHolder_ViewBinding<T extends WanluoXueyuanFragmentAdapter.ContentViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WanluoXueyuanFragmentAdapter$ContentViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.fwxa_titleTv, "field 'titleTv'", TextView.class);
        target.gainTv = Utils.findRequiredViewAsType(source, R.id.fwxa_gainTv, "field 'gainTv'", TextView.class);
        // Despite its field name, suitableIv is looked up and cast as a TextView, matching the
        // holder's declared type.
        target.suitableIv = Utils.findRequiredViewAsType(source, R.id.fwxa_suitableIv, "field 'suitableIv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.fwxa_priceTv, "field 'priceTv'", TextView.class);
        // Throws if this id is missing or its view is not a RoundedImageView.
        target.posterIv = Utils.findRequiredViewAsType(source, R.id.fwxa_posterIv, "field 'posterIv'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if(target == null) {
            // Reached on a second unbind, because the first one sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.titleTv = null;
            target.gainTv = null;
            target.suitableIv = null;
            target.priceTv = null;
            target.posterIv = null;
            this.target = null;
        }
    }
}
