/*
 * Lists an array of strings as rows, each a CheckBox labelled with one string. The adapter keeps
 * no record of which boxes are checked; that state lives only in the CheckBox views.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;

public class SmartMatchMulichoiceAdapter extends RecyclerView.Adapter<SmartMatchMulichoiceAdapter.ViewHolderContent> {
    private Context context;
    private String[] items;

    SmartMatchMulichoiceAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolderContent holder, int position) {
        holder.bind(items[position]);
    }

    @Override
    public ViewHolderContent onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderContent(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smart_match_adapter_type_multichoice_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty and gives zero rows.
        return null != items ? items.length : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so ids are unique but change with position.
        return position;
    }

    /**
     * Static, since it needs nothing from the adapter instance.
     */
    static class ViewHolderContent extends RecyclerView.ViewHolder {
        @BindView(R.id.smatmi_choiceCb)
        public CheckBox choiceCb;

        public ViewHolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets only the label; the checked state stays whatever the reused view already holds.
         */
        public void bind(String item) {
            choiceCb.setText(item);
        }
    }
}
