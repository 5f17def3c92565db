/*
 * Feeds a RecyclerView of ZhongChuangBean spaces. onCreateViewHolder inflates a row with the
 * shared item listener, onBindViewHolder fills it and remembers the holder, and release removes
 * the remembered rows' click listeners. Each row shows the name, address, price and a poster, and
 * a tap reports the row's bean.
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
import com.briraria.app.bean.ZhongChuangBean;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 众创空间
 */

public class ZhongChuangFragmentAdapter extends RecyclerView.Adapter<ZhongChuangFragmentAdapter.ContentViewHolder> {
    private Context context;
    private List<ZhongChuangBean> zhongChuangList;
    /**
     * Bound holders, each mapped to the position of its first bind; only the keys are read, by
     * release.
     */
    private HashMap<ContentViewHolder, Integer> holderPositions;
    private OnItemClickListener itemClickListener = null;

    public ZhongChuangFragmentAdapter(Context context, List<ZhongChuangBean> zhongChuangList, OnItemClickListener itemClickListener) {
        this.context = context;
        this.zhongChuangList = zhongChuangList;
        this.holderPositions = new HashMap();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // The position is stored as a String tag, so 5 becomes "5".
        holder.rootView.setTag(position + "");
        holder.bind(context, zhongChuangList.get(position));
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_zhongchuang_kongjian_adapter, parent, false);
        return new ContentViewHolder(rootView, itemClickListener);
    }

    /**
     * After this the map is null and onBindViewHolder would read it, so no binding may follow.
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
        // Without a list the adapter shows no rows.
        if (zhongChuangList != null) {
            return zhongChuangList.size();
        } else {
            return 0;
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.fzka_titleTv)
        public TextView titleTv;
        @BindView(R.id.fzka_locationTv)
        public TextView locationTv;
        @BindView(R.id.fzka_priceTv)
        public TextView priceTv;
        @BindView(R.id.fzka_posterIv)
        public RoundedImageView posterIv;
        private BaseViewOnClickListener clickListener;
        View rootView;
        private OnItemClickListener itemClickListener;
        private ZhongChuangBean bean;
        public ContentViewHolder(View rootView, OnItemClickListener itemClickListener) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            this.itemClickListener = itemClickListener;
            // Width is the screen width minus 30 dp, and the height is width*40/67 truncated. For
            // example, a width of 990 gives 591.
            HC_Screen.setViewSize(posterIv, HC_Screen.screenWidth - DensityUtil.dp2px(30.0F), (HC_Screen.screenWidth - DensityUtil.dp2px(30.0F)) * 40/67); // 40/67
        }

        public void bind(Context context, ZhongChuangBean bean) {
            this.bean = bean;
            // Replaced on every bind, so the listener follows the row's current item.
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            titleTv.setText(bean.getName());
            locationTv.setText(bean.getDetail_address());
            // The price is followed by the unit suffix, so a price of 99 shows as "99¥/起".
            priceTv.setText(bean.getPrice() + "¥/起");
            // The placeholder shows until the thumbnail path loads.
            GlideApp.with(context).load(bean.getThumbpath()).placeholder(R.drawable.activity_list_default_02).into(posterIv);
        }

        @Override
        public void onClick(View v) {
            // Reports the bean from the latest bind, so recycled rows report their current space.
            itemClickListener.onItemClick(v, bean);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ZhongChuangBean bean);
    }
}
