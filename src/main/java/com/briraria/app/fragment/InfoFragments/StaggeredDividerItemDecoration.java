/*
 * Pads items of a two-column staggered grid. Each column's outer edge gets the full spacing and
 * its inner edge half, each plus 6 raw pixels, while the top and bottom offsets are negative.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

  private int spacing;

  private Context context;

  public StaggeredDividerItemDecoration(Context context, int spacing) {
    this.context = context;
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    // The cast requires the view to be laid out by StaggeredGridLayoutManager; any other layout
    // params throw ClassCastException.
    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

    int spanIndex = lp.getSpanIndex();
    // spacing is in dp and the cast truncates. For example, 8 dp at density 2 gives 16 px: the
    // even column gets left 22 and right 14, the odd column the reverse, and top and bottom get
    // -32.
    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
      context.getResources().getDisplayMetrics());
    if (spanIndex % 2 == 0) {//第一列
      outRect.left = px + 6;
      outRect.right = px / 2 + 6;

    } else {//第二列
      outRect.left = px / 2 + 6;
      outRect.right = px + 6;
    }

    outRect.top = outRect.bottom = -px * 2;
  }
}
