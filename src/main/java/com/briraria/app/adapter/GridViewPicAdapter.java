/*
 * Feeds a picture grid with one extra cell after the pictures for adding another. getCount reports
 * one more than the list size, and getView reuses cell views through a holder kept in the view
 * tag. Each holder loads either the item's image or the add icon into its cell. A tap reports the
 * cell's position to the listener, and a position equal to the list size means the add cell.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.bean.GridPicitemBean;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;

import java.util.List;

public class GridViewPicAdapter extends BaseAdapter{
    private final int columnCount=5;
    private List<GridPicitemBean> pictures;
    private Context context;
    private GridViewPicAdapter.OnItemClickListener itemClickListener=null;


    public GridViewPicAdapter(Context context, List<GridPicitemBean> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    public GridViewPicAdapter setOnItemClickListener(GridViewPicAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public int getCount() {
        // E.g. 4 pictures give 5 cells, the last being the add cell; a null list gives none.
        return pictures == null ? 0 : pictures.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GPViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gridviewpic_item, null);
            // Each new cell gets a fixed size of 90 multiplied by HC_Screen's width and height
            // scale factors.
            convertView.setLayoutParams(new LinearLayout.LayoutParams((int) (HC_Screen.scaleWidth * 90), (int) (HC_Screen.scaleHeight * 90)));
            holder = new GPViewHolder(convertView);
            // The holder is stored in the view's tag so a reused view skips inflating and view
            // binding.
            convertView.setTag(holder);
        } else {
            holder = (GPViewHolder) convertView.getTag();
        }
        // the last cell is the "add picture" button
        if (position < pictures.size()) {
            holder.bindData(pictures.get(position), position);
        } else {
            // A null item makes the holder load the add icon.
            holder.bindData(null, position);
        }
        return convertView;
    }
    class GPViewHolder {
        @BindView(R.id.gvpi_pic)
        public ImageView imageView;

        private View itemView;

        public GPViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bindData(GridPicitemBean data, final int position) {
            if (data == null)
                GlideApp.with(context).load(R.drawable.broke_icon_add).centerCrop().into(imageView);
            else
                GlideApp.with(context).load(data.getItem()).centerCrop().into(imageView);
            // The listener is replaced on each bind so a reused cell reports its current position;
            // the item listener must be set before any tap.
            imageView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(itemView, position);
                }
            });

        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
