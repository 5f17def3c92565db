/*
 * RecyclerView row holder typed to a BaseMulDataModel subtype whose bind step also gets a Context
 * and the item's position.
 */
package com.briraria.app.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseMulViewHolderExtern<T extends BaseMulDataModel> extends
        RecyclerView.ViewHolder {
    public BaseMulViewHolderExtern(View itemView)
    {
        super(itemView);
    }
    public abstract void bind(Context context, T data, int position);

}
