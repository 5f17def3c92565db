/*
 * Adapter for a grid of chosen text items, each row showing its string and an always-visible close
 * view. Tapping the close view or the text reports the holder's current adapter position to the
 * registered OnCloseViewClickListener. The caller then decides what to remove and must notify the
 * adapter itself. Rows are drawn from the inherited items list, while chosenItems is held
 * separately and only stored and returned.
 */
package com.briraria.app.activity.dragrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briraria.app.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class AlreadyChooseGridAdapter extends AbstractBaseRecycleViewAdapter<String> {

    /**
     * Not read by binding; rows come from the inherited items list.
     */
    private List<String> chosenItems = new ArrayList<>();

    public OnCloseViewClickListener closeListener;

    public interface OnCloseViewClickListener {
        void onCloseClick(int position);
    }

    public void setOnCloseViewClickListener(OnCloseViewClickListener l) {
        closeListener = l;
    }


    public AlreadyChooseGridAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlreadyChooseItemDetailViewHolder viewHolder = (AlreadyChooseItemDetailViewHolder) holder;
        viewHolder.subjectView.setText(items.get(position));
        viewHolder.closeView.setVisibility(View.VISIBLE);
        viewHolder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(closeListener!=null){
                    // The position is read at click time, so it reflects moves or removals since
                    // binding. It can be RecyclerView.NO_POSITION (-1) while the holder is being
                    // removed, and listeners receive it unchanged.
                    closeListener.onCloseClick(viewHolder.getAdapterPosition());
                }
            }
        });
        // Tapping the text reports the same close event as the close view.
        viewHolder.subjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(closeListener!=null){
                    closeListener.onCloseClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlreadyChooseItemDetailViewHolder(inflateItemView(parent,
                R.layout.item_detail_already_select_layout));
    }

    private View inflateItemView(ViewGroup parent, int layoutId) {
        // attachToRoot is false so RecyclerView can add the view itself while the parent's layout
        // params still apply.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public class AlreadyChooseItemDetailViewHolder extends RecyclerView.ViewHolder {
        public View closeView;
        public TextView subjectView;

        public AlreadyChooseItemDetailViewHolder(View itemView) {
            super(itemView);
            subjectView = itemView.findViewById(R.id.item_edit_subject_already_choose_view);
            closeView = itemView.findViewById(R.id.item_edit_subject_already_close_view);
        }
    }

    public List<String> getChosenItems() {
        return chosenItems;
    }

    public void setChosenItems(List<String> chosenItems) {
        // Keeps the caller's list reference without copying it.
        this.chosenItems = chosenItems;
    }

}
