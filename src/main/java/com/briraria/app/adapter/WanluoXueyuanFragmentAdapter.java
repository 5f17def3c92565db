/*
 * Feeds a RecyclerView of WanluoBean items. onCreateViewHolder inflates a row with the shared item
 * listener, onBindViewHolder fills it from the list and remembers the holder, and release removes
 * the rows' click listeners. Each row shows the title, the labelled gain, audience and price, and
 * a poster, and a tap reports the row's bean.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.WanluoBean;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class WanluoXueyuanFragmentAdapter extends RecyclerView.Adapter<WanluoXueyuanFragmentAdapter.ContentViewHolder>{
    private Context context;
    private List<WanluoBean> wanluoList;
    /**
     * Holders bound so far, each mapped to the position of its first bind; release uses only the
     * keys.
     */
    private HashMap<ContentViewHolder, Integer> holderPositions;
    private OnItemClickListener itemClickListener = null;

    public WanluoXueyuanFragmentAdapter(Context context, List<WanluoBean> wanluoList, OnItemClickListener itemClickListener) {
        this.context = context;
        this.wanluoList = wanluoList;
        this.holderPositions = new HashMap();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Tags the row with its position as text, for example 0 becomes "0".
        holder.rootView.setTag(position + "");
        holder.bind(context, wanluoList.get(position));
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_wangluo_xueyuan_adapter, parent, false);
        return new ContentViewHolder(rootView, itemClickListener);
    }

    /**
     * Removes every remembered row's click listener and nulls the map, so no row may be bound
     * after this.
     */
    public void release() {
        if (holderPositions != null) {
            for (ContentViewHolder holder : holderPositions.keySet()) {
                holder.rootView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (wanluoList != null) {
            return wanluoList.size();
        } else {
            return 0;
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.fwxa_titleTv)
        public TextView titleTv;
        @BindView(R.id.fwxa_gainTv)
        public TextView gainTv;
        @BindView(R.id.fwxa_suitableIv)
        public TextView suitableIv;
        @BindView(R.id.fwxa_priceTv)
        public TextView priceTv;
        @BindView(R.id.fwxa_posterIv)
        public RoundedImageView posterIv;
        private BaseViewOnClickListener clickListener;
        View rootView;
        private OnItemClickListener itemClickListener;
        private WanluoBean bean;
        public ContentViewHolder(View rootView, OnItemClickListener itemClickListener) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            this.itemClickListener = itemClickListener;
            // Poster width is the screen width minus 30 dp, and the height is 40/67 of it in
            // integer math, multiplying first. A 990 px width gives 39600/67 = 591.
            HC_Screen.setViewSize(posterIv, HC_Screen.screenWidth - DensityUtil.dp2px(30.0F), (HC_Screen.screenWidth - DensityUtil.dp2px(30.0F)) * 40/67); // 40/67
        }

        public void bind(Context context, WanluoBean bean) {
            this.bean = bean;
            // A fresh listener on every bind replaces the one left by this row's previous item.
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            titleTv.setText(bean.getTitle());
            // Concatenation turns each value into text after its label, so a null value shows as
            // "null".
            gainTv.setText("你将获得: " + bean.getGain() + "");
            suitableIv.setText("适合人群: " + bean.getSuitable() + "");
            priceTv.setText("¥" + bean.getPrice() + "");
            // The placeholder drawable is shown until the poster URL loads.
            GlideApp.with(context).load(bean.getPoster()).placeholder(R.drawable.activity_list_default_02).into(posterIv);
        }

        @Override
        public void onClick(View v) {
            // Sends the bean from the latest bind, not the one this row first showed.
            itemClickListener.onItemClick(v, bean);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, WanluoBean bean);
    }
}
