/*
 * Builds a RecyclerView adapter for a vertical list of single-line text rows. All views are
 * created in code, with no layout XML. onCreateViewHolder makes a fixed-height vertical
 * LinearLayout holding a centered TextView and, if enabled, a 1 px divider below it.
 * onBindViewHolder sets the row's text and a click handler. The handler passes the tapped view and
 * its bound position to the OnVListClickListenner, if one was given. The Context is held only
 * through a WeakReference, so views can be created only while the context is still reachable.
 */
package pop.hl.com.poplibrary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import pop.hl.com.poplibrary.OnEventListenner;

/**
 * One centered text row per entry. A tap reports the row position to the listener, if any.
 */
public class VListAdapter extends RecyclerView.Adapter<VListAdapter.ViewHolder> {

    /**
     * Read on every bind and count. A null list shows as an empty list.
     */
    private List<String> items;
    /**
     * Weak, so the adapter alone does not keep the context alive. onCreateViewHolder reads it each
     * time it makes a row.
     */
    private WeakReference<Context> contextRef;
    /**
     * May be null. The click handler checks for null when the tap happens, not when the row is
     * bound.
     */
    private OnEventListenner.OnVListClickListenner listener;
    /**
     * Row height in pixels. It is passed straight to RecyclerView.LayoutParams, so MATCH_PARENT or
     * WRAP_CONTENT would also be accepted here.
     */
    private int itemHeight;
    /**
     * Controls whether each row gets the 1 px divider under its text.
     */
    private boolean showLine;

    /**
     * Rows 100 px high with a bottom line, as the dropdown callers size their list by 100 per entry.
     */
    public VListAdapter(Context context, List<String> items, OnEventListenner.OnVListClickListenner listener) {
        // The shorter constructor delegates here, so the two differ only in the default height and
        // divider.
        this(context, items, listener, 100, true);
    }

    public VListAdapter(Context context, List<String> items, OnEventListenner.OnVListClickListenner listener,
                        int itemHeight, boolean showLine) {
        contextRef = new WeakReference<>(context);
        this.items = items;
        this.listener = listener;
        this.itemHeight = itemHeight;
        this.showLine = showLine;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same context is used for all three views, so a row is built entirely from one
        // context.
        Context context = contextRef.get();
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.VERTICAL);
        // The row's height is fixed at itemHeight. The children below share that height between
        // them.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(14);
        titleView.setTextColor(0xff333333);
        // Zero height with weight 1 makes the text take whatever the divider leaves. For example,
        // a 100 px row with the divider gives 99 px of text and 1 px of line.
        itemView.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (showLine) {
            View line = new View(context);
            line.setBackgroundColor(0xffeeeeee);
            itemView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // The holder keeps a direct reference to the TextView because these views have no ids to
        // look them up by later.
        return new ViewHolder(itemView, titleView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position indexes the list directly, so the list must still hold at least as many items
        // as getItemCount reported.
        holder.titleView.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured when the row was bound, together with the row
                    // view that was tapped.
                    listener.onVListClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks to bind a position from a null
        // list.
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled once in the constructor and reused on every later bind of this holder.
         */
        private TextView titleView;

        public ViewHolder(@NonNull View itemView, TextView titleView) {
            super(itemView);
            this.titleView = titleView;
        }
    }
}
