/*
 * RecyclerView row holder typed to a BaseMulDataModel subtype; each subclass fills its row from
 * one item in bindData.
 */
package com.briraria.app.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseMulViewHolder<T extends BaseMulDataModel> extends
        RecyclerView.ViewHolder {
    public BaseMulViewHolder(View itemView)
    {
        super(itemView);
    }
    public abstract void bindData(T data);
}
