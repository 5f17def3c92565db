/*
 * Shows a list of strings in a RecyclerView, one text row per entry, and reports which row was
 * tapped. The adapter holds the strings, two optional colour strings and the listener. Each holder
 * applies the colours once, when it is created. Each bind then sets the text and a click handler
 * that passes the row's text and position to the listener. A null list gives zero rows.
 */
package pop.hl.com.poplibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.R;
import pop.hl.com.poplibrary.utils.DensityUtil;
import pop.hl.com.poplibrary.utils.ShapeUtil;

/**
 * Description: 通用列表选择适配器,点击时回调该项文字和位置
 */
public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.ViewHolder> {

    private List<String> items = null;
    /**
     * Held weakly and read again each time a holder is created, both for the inflater and for the
     * 6dp size conversion.
     */
    private WeakReference<Context> contextRef;
    String backgroundColor,textColor;
    private OnEventListenner.OnItemSelectClickListenner listener = null;

    public ItemSelectAdapter(Context context, List<String> list, String pop_color, String item_color, OnEventListenner.OnItemSelectClickListenner listener) {
        contextRef = new WeakReference<>(context);
        this.items = list;
        this.backgroundColor=pop_color;
        this.textColor=item_color;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The null branch is not reached in practice, because getItemCount returns 0 for a null
        // list and no row is then bound.
        String item = (items == null ? null : items.get(position));
        holder.bind( item, position, listener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(contextRef.get()).inflate(R.layout.pop_item_select_item, parent, false);
        // Colours go to the holder here, not at bind time, so a recycled holder keeps the colours
        // it was created with.
        return new ViewHolder(contextRef.get(),itemView,backgroundColor,textColor);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        private TextView titleView;
        private String backgroundColor,textColor;
        public ViewHolder(@NonNull Context mContext,View itemView,String pop_color, String item_color) {
            super(itemView);
            this.backgroundColor=pop_color;
            this.textColor=item_color;
            rootView = itemView;
            // A null or empty colour leaves the layout's own background. Any other value must be a
            // format Color.parseColor accepts, or creating the holder throws
            // IllegalArgumentException.
            if (backgroundColor!=null&&!backgroundColor.equals("")) {
                // From API 16 on, setBackground is available and the background is a ShapeUtil
                // shape built from white, a 6dp size and the pop colour. Older versions get a flat
                // colour instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    itemView.setBackground(ShapeUtil.createShape(Color.WHITE, DensityUtil.dpToPx(mContext,6),Color.WHITE, null,backgroundColor));
                } else {
                    itemView.setBackgroundColor(Color.parseColor(backgroundColor));
                }
            }
            titleView = itemView.findViewById(R.id.pisi_titleTv);
            if (textColor!=null&&!textColor.equals("")) {
                titleView.setTextColor(Color.parseColor(textColor));
            }
        }

        /**
         * Runs on every bind, so the click listener is replaced each time and carries the text and
         * position of the latest bind.
         */
        public void bind(String item, final int position, final OnEventListenner.OnItemSelectClickListenner listener) {
            titleView.setText(item);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The text is read back from the view, so a null item is reported as an
                        // empty string.
                        listener.onItemSelect(v, titleView.getText().toString(), position);
                    }
                }
            });
        }
    }

}
