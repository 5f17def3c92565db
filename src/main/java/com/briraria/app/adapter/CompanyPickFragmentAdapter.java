/*
 * Adapts a list of CompanyPickBean items to RecyclerView rows, each showing a short name, an intro
 * and a logo loaded by Glide. onCreateViewHolder inflates a row and hands it the item-click
 * callback, and onBindViewHolder fills the row and records the holder in a map. A tap goes from
 * the row view through a BaseViewOnClickListener to the holder's onClick, which passes the bound
 * bean to the callback. releaseHolders removes the click listeners of recorded holders and drops
 * the map.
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
import com.briraria.app.bean.CompanyPickBean;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class CompanyPickFragmentAdapter extends RecyclerView.Adapter<CompanyPickFragmentAdapter.ContentViewHolder> {
    private Context context;
    private List<CompanyPickBean> beans;
    private CompanyPickFragmentAdapter.OnItemClickListener listener = null;
    /**
     * Keys are holders seen by onBindViewHolder; each keeps the first position recorded, since
     * existing keys are never overwritten.
     */
    private HashMap<ContentViewHolder,Integer> holderPositions;

    public CompanyPickFragmentAdapter(Context context, List<CompanyPickBean> beans,OnItemClickListener listener) {
        this.context = context;
        this.beans = beans;
        holderPositions = new HashMap<>();
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(CompanyPickFragmentAdapter.ContentViewHolder holder, int position) {
        // The tag is the position as a string, e.g. "3" for the fourth row.
        holder.rootView.setTag("" + position);
        holder.bind(context, beans.get(position));
        // Recreated here because releaseHolders sets the map to null, so binding after a release
        // still records holders.
        if (holderPositions == null) {
            holderPositions = new HashMap<>();
        }
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public CompanyPickFragmentAdapter.ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_company_pick_adapter, parent, false);
        CompanyPickFragmentAdapter.ContentViewHolder holder = new CompanyPickFragmentAdapter.ContentViewHolder(view ,listener);
        return holder;
    }

    public void releaseHolders(){
        if (holderPositions != null) {
            for(CompanyPickFragmentAdapter.ContentViewHolder holder:holderPositions.keySet()){
                // Only the row view's click listener is cleared; the holder keeps its views, bean
                // and callback.
                holder.rootView.setOnClickListener(null);
            }

            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return beans != null ? beans.size() : 0;
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        View rootView;
        @BindView(R.id.fcp_titleTv)
        public TextView titleTv;
        @BindView(R.id.fcp_introTv)
        public TextView introTv;
        @BindView(R.id.fcp_posterIv)
        public RoundedImageView logoIv;

        private OnItemClickListener clickListener;
        private BaseViewOnClickListener listener;

        private CompanyPickBean bean;

        public ContentViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootView = itemView;
            clickListener=listener;

            // Logo width is half of the screen width less 30 dp, and height is that difference
            // times 40/67, halved, with integer division. For example, screenWidth 1080 and
            // dp2px(30) of 90 give a width of 495 and a height of (990*40/67)/2 = 295.
            HC_Screen.setViewSize(logoIv,(HC_Screen.screenWidth - DensityUtil.dp2px(30.0F)) / 2,((HC_Screen.screenWidth - DensityUtil.dp2px(30.0F)) * 40 / 67 / 2));
        }

        public void bind(Context context,CompanyPickBean bean) {
            this.bean = bean;

            // A new click wrapper is made on each bind, replacing the one set by the holder's
            // previous bind.
            listener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(listener);

            titleTv.setText(bean.getShort_name());
            introTv.setText(bean.getIntro());

            GlideApp.with(context).load(bean.getLogo()).placeholder(R.drawable.activity_list_default_02).into(logoIv);
        }

        @Override
        public void onClick(View v) {
            // Reports the bean from the latest bind, so a recycled holder passes its current row's
            // item.
            clickListener.onItemClick(v,bean);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, CompanyPickBean bean);
    }
}
