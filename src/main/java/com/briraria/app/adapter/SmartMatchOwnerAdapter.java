/*
 * Lists strings as CheckBox rows where checking one box unchecks the box checked before it and
 * records the new row's position. onBindViewHolder restores each row's checked state from that
 * position, then the holder's bind attaches the listener that applies this rule.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;

public class SmartMatchOwnerAdapter extends RecyclerView.Adapter<SmartMatchOwnerAdapter.ViewHolderContent> {
    private Context context;
    private String[] items;
    /**
     * The box checked most recently in this list.
     */
    private CheckBox selectedCheckBox;
    /**
     * NO_POSITION means no row is checked; onBindViewHolder compares each row's position with it.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    SmartMatchOwnerAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolderContent holder, int position) {
        // The old listener is removed first so that the setChecked call below cannot fire it and
        // rewrite the selection while a row is being rebound.
        holder.choiceCb.setOnCheckedChangeListener(null);
        holder.choiceCb.setChecked(position == selectedPosition);
        holder.bind(items[position]);
    }

    @Override
    public ViewHolderContent onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderContent(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smart_match_adapter_type_ower_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return null != items ? items.length : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Not static, so its listener can read and update the adapter's selection fields.
     */
    class ViewHolderContent extends RecyclerView.ViewHolder {
        @BindView(R.id.smatoi_choiceCb)
        public CheckBox choiceCb;

        public ViewHolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(String item) {
            choiceCb.setText(item);
            choiceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Uncheck events change nothing, so selectedPosition keeps the last checked
                    // row. Unchecking the previous box fires that box's listener with false, and
                    // that call is ignored here.
                    if (isChecked) {
                        if (null != selectedCheckBox && selectedCheckBox != buttonView) {
                            selectedCheckBox.setChecked(false);
                        }
                        selectedCheckBox = (CheckBox) buttonView;
                        selectedPosition = getAdapterPosition();
                        selectedCheckBox.setChecked(true);
                    }
                }
            });
        }
    }
}
