/*
 * Spaces the items of a grid with spanCount columns: each item gets the spacing below it and on
 * its left, except first-column items, which get no left offset.
 */
package com.briraria.app.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class InfoClassAdapterSpaceItemDecoration extends RecyclerView.ItemDecoration{
	
	private int spacing;
	private int spanCount;
	
	public InfoClassAdapterSpaceItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
		this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
            RecyclerView parent, RecyclerView.State state) {

        // E.g. with spanCount 3, positions 0, 3 and 6 get a left offset of 0.
        outRect.bottom = outRect.left = spacing;
		// first column gets no left spacing
		if(parent.getChildLayoutPosition(view) % spanCount == 0) outRect.left = 0;

    }
}
