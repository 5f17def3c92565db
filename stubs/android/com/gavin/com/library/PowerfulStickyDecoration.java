// Stand-in for StickyDecoration's com.gavin.com.library.PowerfulStickyDecoration: group header views above each group, the current one sticky at the top.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gavin.com.library.listener.PowerGroupListener;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private static final int GROUP_HEIGHT = 120;
    private final PowerGroupListener listener;
    private final Paint dividePaint = new Paint();

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || !TextUtils.equals(listener.getGroupName(position - 1), listener.getGroupName(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || listener.getGroupName(position) == null) {
            return;
        }
        outRect.top = isFirstInGroup(position) ? GROUP_HEIGHT : 1;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int itemCount = state.getItemCount();
        String current = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String previous = current;
            current = listener.getGroupName(position);
            if (current == null) {
                continue;
            }
            if (TextUtils.equals(current, previous)) {
                if (child.getTop() > GROUP_HEIGHT) {
                    c.drawRect(left, child.getTop() - 1, right, child.getTop(), dividePaint);
                }
                continue;
            }
            int bottom = Math.max(GROUP_HEIGHT, child.getTop());
            if (position + 1 < itemCount && !current.equals(listener.getGroupName(position + 1)) && child.getBottom() < bottom) {
                bottom = child.getBottom();
            }
            View groupView = listener.getGroupView(position);
            groupView.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(GROUP_HEIGHT, View.MeasureSpec.EXACTLY));
            groupView.layout(0, 0, right - left, GROUP_HEIGHT);
            c.save();
            c.translate(left, bottom - GROUP_HEIGHT);
            groupView.draw(c);
            c.restore();
        }
    }

    public static class Builder {
        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setDivideColor(int color) {
            decoration.dividePaint.setColor(color);
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }
}
