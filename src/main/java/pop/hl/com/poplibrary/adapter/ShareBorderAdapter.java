/*
 * Shows share targets as icon-and-label items, either in a horizontal row or in a grid, and
 * reports taps on an icon by position. The icon list sets the item count, and labels are looked up
 * by the same index, so the two lists are expected to line up. When the horizontal row has fewer
 * than six items, each item computes a margin after it is laid out, so the row spreads across the
 * screen width. Share type F_TENCENT reserves an extra 32dp in that calculation.
 */
package pop.hl.com.poplibrary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.R;
import pop.hl.com.poplibrary.SharePopView;
import pop.hl.com.poplibrary.utils.DensityUtil;
import pop.hl.com.poplibrary.utils.ScreenUtil;

/**
 * Description: 分享边框适配器
 */
public class ShareBorderAdapter extends RecyclerView.Adapter<ShareBorderAdapter.ViewHolder> {

    private List<String> labels = null;
    private List<Integer> icons = null;
    private WeakReference<Context> contextRef;
    private OnEventListenner.OnShareClickListenner listener = null;
    /**
     * Only F_TENCENT changes behaviour here, by narrowing the spacing calculation.
     */
    private SharePopView.SHARE_TYPE shareType;
    private SharePopView.SHOW_TYPE showType;

    public ShareBorderAdapter(Context context, List<String> labels, List<Integer> icons, SharePopView.SHARE_TYPE shareType, SharePopView.SHOW_TYPE showType, OnEventListenner.OnShareClickListenner listener) {
        contextRef = new WeakReference<>(context);
        this.labels = labels;
        this.icons = icons;
        this.shareType = shareType;
        this.showType = showType;
        this.listener = listener;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String label = (labels == null ? null : labels.get(position));
        // -1 marks a missing icon; bind skips it, so the layout's default image stays.
        int icon = (icons == null ? -1 : icons.get(position));
        // icons.size() is the total item count, which the holder uses in its spacing formula.
        holder.bind(contextRef.get(), icons.size(), label, icon, position, shareType, showType, listener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = R.layout.pop_bottom_shareborder_item;
        // GRID selects the grid item layout; every other show type uses the row layout.
        if (SharePopView.SHOW_TYPE.GRID == showType) {
            layout = R.layout.pop_bottom_shareborder_grid_item;
        }
        View itemView = LayoutInflater.from(contextRef.get()).inflate(layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return icons == null ? 0 : icons.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        private ImageView iconView;
        private TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.pbsi_share2Icon);
            titleView = itemView.findViewById(R.id.pbsi_share2Title);
        }

        public void bind(final Context context, final int count, String label, int icon, final int position, final SharePopView.SHARE_TYPE shareType, final SharePopView.SHOW_TYPE showType, final OnEventListenner.OnShareClickListenner listener) {
            if (-1 != icon) {
                iconView.setImageDrawable(context.getResources().getDrawable(icon));
            }
            if (label != null) {
                titleView.setText(label);
            }
            // Only the icon is clickable, not the whole item, and it reports the position passed
            // to this bind.
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShareClick(v, position);
                    }
                }
            });
            // With six or more items, or in grid mode, the layout's own margins are kept.
            if (count < 6&&showType== SharePopView.SHOW_TYPE.HORIZON) {
                // 少于6项时横向平均分布,-10000 表示其余边距不变
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Splits the screen width left after the items, plus 20px on each side of
                        // every item, into count + 1 gaps, using integer division. Example: screen
                        // 1080, item 200, count 4: (1080 − 800 − 160) / 5 = 24.
                        int span = (ScreenUtil.getScreenWidth(context) - rootView.getMeasuredWidth() * count - count * 20 * 2) / (count + 1);
                        switch (shareType) {
                            case F_TENCENT:
                                // Same formula, with a further 32dp taken off before dividing; a
                                // negative result is passed on as it is.
                                span = (ScreenUtil.getScreenWidth(context) - rootView.getMeasuredWidth() * count - count * 20 * 2-DensityUtil.dpToPx(context,32)) / (count + 1);
                                break;
                        }
                        ScreenUtil.setMargins(rootView, span, -10000, -10000, -10000);
                    }
                });
            }
        }
    }
}
