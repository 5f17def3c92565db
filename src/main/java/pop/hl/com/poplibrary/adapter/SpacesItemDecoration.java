/*
 * Gives every RecyclerView item the same gap on all four sides.
 */
package pop.hl.com.poplibrary.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space,spanCount;
    private Context context;
    public SpacesItemDecoration(Context context, int spanCount, int space) {
        this.space=space;
        this.spanCount=spanCount;
        this.context=context;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;
    }
}
