/*
 * Shows a list of image URLs as cells and loads each URL into the cell's ImageView with Glide.
 * onBindViewHolder stores the position as the row's string tag and loads the image. A click on the
 * row reads the tag back and hands the whole URL list and that position to the
 * OnItemClickListener, if one is set.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.ui.GlideApp;

import java.util.List;

/**
 * 信息快报点击图片放大
 */
public class InfoFlashPicRvAdapter extends RecyclerView.Adapter<InfoFlashPicRvAdapter.BBViewHoler> {
    /**
     * Held by reference, so a caller that changes this list and calls notifyDataSetChanged updates
     * the cells; null gives zero items.
     */
    private List<String> imageUrls = null;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public InfoFlashPicRvAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BBViewHoler holder, final int position) {
        // Kept as a String such as "0" so that onClick can parse it back into the position of the
        // clicked cell.
        holder.rootView.setTag(position + "");
        holder.bind(imageUrls.get(position), position);
    }

    @Override
    public BBViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_info_flash_picrv_adapter, parent, false);
        return new BBViewHoler(view);
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, List<String> urls, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    class BBViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.acpic_miniPic)
        public ImageView miniPic;

        View rootView;


        public BBViewHoler(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * A new click listener is set on every bind and replaces the one from the holder's
         * previous use.
         */
        public void bind(String urlImg, int position) {
            GlideApp.with(rootView)
                    .load(urlImg)
                    .into(miniPic);
            rootView.setOnClickListener(new BaseViewOnClickListener(this));
        }

        @Override
        public void onClick(View v) {
            // Clicks that come before setOnItemClickListener is called are ignored.
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(v, imageUrls, Integer.parseInt((String) rootView.getTag()));
        }
    }
}
