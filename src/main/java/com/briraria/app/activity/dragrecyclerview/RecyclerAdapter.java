/*
 * Shows a two-row list: row 0 is a three-column grid of chosen items that can be reordered by
 * drag, and row 1 is a titled three-column grid of remaining items. Item names and their codes
 * live in parallel lists, and every move applies the same index change to both. Tapping a
 * remaining item moves it to the end of the chosen list, and a close click on a chosen item moves
 * it back. Drags and leaving edit mode write each item's index through
 * HangYeFocusHelper.updateHangYe, with true for chosen items and false for remaining ones.
 * setItems fills the lists, and every change calls notifyDataSetChanged so both rows rebind.
 */
package com.briraria.app.activity.dragrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briraria.app.R;
import com.briraria.app.greendao.presenter.HangYeFocusHelper;
import com.briraria.app.tools.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type of position 0, the chosen grid; every other position gets TYPE_REMAIN_CATEGORY.
     */
    private static final int TYPE_ALREADY_CHOOSE = 0;
    private static final int TYPE_REMAIN_CATEGORY = 1;

    /**
     * Index i here names the same entry as index i in alreadyChooseCodes, so the two lists must
     * always be changed together.
     */
    private List<String> alreadyChooseItems = new ArrayList<>();
    private List<String> alreadyChooseCodes = new ArrayList<>();
    /**
     * Index i here matches index i in remainCodes in the same way.
     */
    private List<String> remainItems = new ArrayList<>();
    private List<String> remainCodes = new ArrayList<>();

    private boolean editMode = false;
    private Context context;
    private String categoryTitle;
    private AlreadyChooseGridAdapter.OnCloseViewClickListener closeViewListener;
    /**
     * Assigned only in AlreadyChooseViewHolder's constructor, so it stays null until row 0 has
     * been created.
     */
    private ItemTouchHelper touchHelper;

    public RecyclerAdapter(Context context, String categoryTitle, AlreadyChooseGridAdapter.OnCloseViewClickListener closeListener) {
        this(context, closeListener);
        this.categoryTitle = categoryTitle;
    }

    public RecyclerAdapter(Context context, AlreadyChooseGridAdapter.OnCloseViewClickListener closeViewListener) {
        this.context = context;
        this.closeViewListener = closeViewListener;
    }

    /**
     * viewType here is a layout resource id passed by onCreateViewHolder, not one of the TYPE_
     * constants.
     */
    private View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    }

    /**
     * Rebinds both rows so each grid's drag setting follows the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();

        // Only leaving edit mode saves positions: each chosen item with true and its index, then
        // each remaining item with false and its index.
        if (editMode == false) {
            for (int i = 0; i < alreadyChooseItems.size(); i++) {
                String item = alreadyChooseItems.get(i);
                HangYeFocusHelper.updateHangYe(item, true, i);
            }
            for (int i = 0; i < remainItems.size(); i++) {
                String item = remainItems.get(i);
                HangYeFocusHelper.updateHangYe(item, false, i);
            }
        }
    }

    public List<String> getRemainItems() {
        return remainItems;
    }

    public List<String> getAlreadyChooseItems() {
        return alreadyChooseItems;
    }

    /**
     * Copies the given lists into this adapter's own lists, so later moves do not change the
     * caller's lists; a null argument leaves that list empty.
     */
    public void setItems(List<String> alreadyChooseItems, List<String> remainItems, List<String> alreadyChooseItemCodes, List<String> idFocusCodeList) {

        if (this.alreadyChooseItems != null)
            this.alreadyChooseItems.clear();
        if (this.alreadyChooseCodes != null)
            this.alreadyChooseCodes.clear();

        if (alreadyChooseItems != null)
            this.alreadyChooseItems.addAll(alreadyChooseItems);
        if (alreadyChooseItemCodes != null)
            this.alreadyChooseCodes.addAll(alreadyChooseItemCodes);

        if (this.remainItems != null)
            this.remainItems.clear();

        if (remainItems != null) {
            this.remainItems.addAll(remainItems);
        }

        if (this.remainCodes != null)
            this.remainCodes.clear();

        // Remaining codes come from idFocusCodeList and must line up one-to-one with remainItems.
        if (idFocusCodeList != null) {
            this.remainCodes.addAll(idFocusCodeList);
        }
        notifyDataSetChanged();
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlreadyChooseViewHolder) {
            final AlreadyChooseViewHolder alreadyItemViewHolder = (AlreadyChooseViewHolder) holder;
            AlreadyChooseGridAdapter alreadyChooseAdapter;
            // Each holder builds its grid adapter once and reuses it, so a rebind only pushes
            // fresh data and settings into it.
            if (alreadyItemViewHolder.recyclerView.getAdapter() == null) {
                alreadyChooseAdapter = new AlreadyChooseGridAdapter(context);
                alreadyItemViewHolder.recyclerView.setAdapter(alreadyChooseAdapter);
            } else {
                alreadyChooseAdapter = (AlreadyChooseGridAdapter) alreadyItemViewHolder.recyclerView.getAdapter();
            }

            alreadyChooseAdapter.setDragEnabled(editMode);
            alreadyChooseAdapter.replaceItems(alreadyChooseItems);
            alreadyChooseAdapter.setChosenItems(alreadyChooseCodes);
            // A new listener is set on every bind; pos is an index into alreadyChooseItems.
            alreadyChooseAdapter.setOnCloseViewClickListener(new AlreadyChooseGridAdapter.OnCloseViewClickListener() {
                @Override
                public void onCloseClick(int pos) {
                    // Example: with chosen [A, B, C] and a close click at 1, chosen becomes [A, C]
                    // and B, with its code, is appended to the end of the remaining list.
                    String alreadyChooseItem = alreadyChooseItems.get(pos);
                    String itemCode = alreadyChooseCodes.get(pos);

                    alreadyChooseItems.remove(pos);
                    alreadyChooseCodes.remove(pos);

                    remainItems.add(alreadyChooseItem);
                    remainCodes.add(itemCode);

                    // Rebinding the outer adapter refreshes both grids, since each bind pushes the
                    // current lists to them.
                    notifyDataSetChanged();
                }
            });

            alreadyChooseAdapter.notifyDataSetChanged();
        } else if (holder instanceof RemainCategoryListViewHolder) {
            RemainCategoryListViewHolder remainViewHolder = (RemainCategoryListViewHolder) holder;
            RemainListGridAdapter remainListGridAdapter;
            if (remainViewHolder.subRecyclerView.getAdapter() == null) {
                remainListGridAdapter = new RemainListGridAdapter(context);
                remainViewHolder.subRecyclerView.setAdapter(remainListGridAdapter);
            } else {
                remainListGridAdapter = (RemainListGridAdapter) remainViewHolder.subRecyclerView.getAdapter();
            }

            remainViewHolder.titleView.setText(categoryTitle);

            remainListGridAdapter.setDragEnabled(editMode);
            remainListGridAdapter.replaceItems(remainItems);
            remainListGridAdapter.setOnRemainItemViewClickListener(new RemainListGridAdapter.OnRemainItemViewClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // Moves the tapped entry and its code from the remaining lists to the end of
                    // the chosen lists, keeping both pairs in step.
                    String item = remainItems.get(pos);
                    String itemCode = remainCodes.get(pos);
                    remainItems.remove(pos);
                    remainCodes.remove(pos);
                    alreadyChooseItems.add(item);
                    alreadyChooseCodes.add(itemCode);
                    notifyDataSetChanged();
                    // persist the chosen item's position
                    int firstIndexOfChoosedItem = alreadyChooseItems.indexOf(item);
                    HangYeFocusHelper.updateHangYe(item, true, firstIndexOfChoosedItem);
                }
            });

            remainListGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemViewHolder = null;
        // Only 0 and 1 come from getItemViewType; any other value would return null.
        switch (viewType) {
            case TYPE_ALREADY_CHOOSE:
                itemViewHolder = new AlreadyChooseViewHolder
                        (inflateItemView(parent, R.layout.item_already_choose_category));
                break;
            case TYPE_REMAIN_CATEGORY:
                itemViewHolder = new RemainCategoryListViewHolder
                        (inflateItemView(parent, R.layout.item_reamin_list));
                break;
        }
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // There are always exactly two rows: chosen and remaining.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ALREADY_CHOOSE;
        } else {
            return TYPE_REMAIN_CATEGORY;
        }
    }

    public class AlreadyChooseViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public AlreadyChooseViewHolder(final View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.
                    findViewById(R.id.already_choose_sub_recycler_view);
            // Three columns, which GridDividerDecoration's modulo-3 column test relies on.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setAutoMeasureEnabled(true);

            recyclerView.addItemDecoration(new GridDividerDecoration(context));

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {

                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {
                    int itemPosition = vh.getLayoutPosition();
                    // Grid positions 0 and 1 cannot start a drag from a long press.
                    if (itemPosition != 0 && itemPosition != 1) {
                        touchHelper.startDrag(vh);
                        // Vibrates for 70 ms as feedback that dragging has started.
                        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(70);
                    }
                }
            });
            touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // Drag is allowed in all four directions, and swipe flags are 0, so onSwiped
                    // is never reached.
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    return makeMovementFlags(dragFlags, 0);
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();

                    // Moves the item one adjacent swap at a time. Example: from 2 to 5 swaps
                    // (2,3), (3,4) and (4,5), so the item lands at 5 and entries 3 to 5 shift left
                    // by one.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(alreadyChooseItems, i, i + 1);
                            // Codes get the same swaps so they stay aligned with the names.
                            Collections.swap(alreadyChooseCodes, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(alreadyChooseItems, i, i - 1);
                            Collections.swap(alreadyChooseCodes, i, i - 1);
                        }
                    }
                    // Animates the moved cell without rebinding the whole grid.
                    AlreadyChooseViewHolder.this.recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);

                    // store the new order of every chosen item
                    for (int i = 0; i < alreadyChooseItems.size(); i++) {
                        String item = alreadyChooseItems.get(i);
                        HangYeFocusHelper.updateHangYe(item, true, i);

                        String itemCode = alreadyChooseCodes.get(i);
                        HangYeFocusHelper.updateHangYe(itemCode, true, i);
                    }
                    // Returning true tells ItemTouchHelper the move was applied.
                    return true;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                }


                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                    // Marks the cell selected while it is being dragged; clearView resets it when
                    // the drag ends.
                    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                        viewHolder.itemView.setSelected(true);
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }

                @Override
                public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    viewHolder.itemView.setSelected(false);
                }
            });
            touchHelper.attachToRecyclerView(recyclerView);
        }
    }

    public class RemainCategoryListViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView subRecyclerView;
        public TextView titleView;

        public RemainCategoryListViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.remain_list_title_view);
            subRecyclerView = (RecyclerView) itemView.
                    findViewById(R.id.remain_list_sub_recycler_view);
            // Same three-column layout as the chosen grid, but no touch helper is attached, so
            // remaining items cannot be dragged.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setAutoMeasureEnabled(true);

            subRecyclerView.addItemDecoration(new GridDividerDecoration(context));

            subRecyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * recyclerView的分割线
     */
    private static class GridDividerDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels, converted from 5 dp.
         */
        private int spacing;

        public GridDividerDecoration(Context context) {
            super();
            spacing = DensityUtil.dip2px(context, 5.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Column = adapter position mod 3, and the outer edge of the grid gets no gap.
            // Example: position 4 gives 4%3=1 and 5%3=2, so it is a middle cell with gaps on both
            // sides; position 5 gives 6%3=0, so it is a right-column cell with right gap 0.
            if (parent.getChildAdapterPosition(view) % 3 == 0) {
                outRect.set(0, spacing, spacing, spacing);
            } else if ((parent.getChildAdapterPosition(view) + 1) % 3 == 0) {
                outRect.set(spacing, spacing, 0, spacing);
            } else {
                outRect.set(spacing, spacing, spacing, spacing);

            }
        }
    }
}
