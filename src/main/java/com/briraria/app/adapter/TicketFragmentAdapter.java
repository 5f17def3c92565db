/*
 * Shows one row per TicketListBean in a RecyclerView, each with a poster, a title whose leading
 * type text is highlighted, a city, a start time and a status badge. onCreateViewHolder inflates
 * the row and sizes the poster once. onBindViewHolder fills the row from the bean and makes the
 * whole row clickable, with presses reaching OnItemClickListener.onItemClick together with the
 * bound bean. Holders are recorded so releaseHolders can detach the row listeners, after which the
 * map is null and binding must stop.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.TicketListBean;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.ui.GlideApp;

import java.util.HashMap;
import java.util.List;

public class TicketFragmentAdapter extends RecyclerView.Adapter<TicketFragmentAdapter.ContentViewHolder> {
    private Context context;
    private List<TicketListBean> beans;
    /**
     * Keys are every holder bound since construction; each value is the first position that holder
     * was bound at.
     */
    private HashMap<ContentViewHolder, Integer> holderPositions;

    /*监听*/
    private OnItemClickListener listener = null;

    public TicketFragmentAdapter(Context context, List<TicketListBean> beans, OnItemClickListener listener) {
        super();
        this.context = context;
        this.beans = beans;
        this.holderPositions = new HashMap<>();
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // The row tag is the position as a String, for example "0" for the first row.
        holder.rowView.setTag(position + "");
        holder.bind(this.context, this.beans.get(position));
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parant, int viewType) {
        View rowView = LayoutInflater.from(this.context).inflate(R.layout.fragment_ticket_adapter, parant,false);
        ContentViewHolder vh = new ContentViewHolder(rowView, this.listener);

        return vh;
    }

    public void releaseHolders() {
        if (holderPositions != null) {
            for (ContentViewHolder cvh :
                    holderPositions.keySet()) {
                // Clears the row's listener, which is where bind installs it.
                cvh.rowView.setOnClickListener(null);
            }
            holderPositions.clear();
            // Once the map is null, onBindViewHolder would fail on it, so call this only when no
            // more binding can happen.
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        return this.beans != null ? this.beans.size() : 0;
    }



    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        View rowView;

        /*控件*/
        @BindView(R.id.ftap_posterIv)
        public ImageView posterIv;

        @BindView(R.id.ftap_titleTv)
        public TextView titleTv;

        @BindView(R.id.ftap_postionTv)
        public TextView postionTv;

        @BindView(R.id.ftap_timeTv)
        public TextView timeTv;

        @BindView(R.id.ftap_statusTipTv)
        public TextView ftap_statusTipTv;

        /*监听*/
        private BaseViewOnClickListener clickListener;
        private OnItemClickListener itemClickListener;

        /*数据源*/
        private TicketListBean bean;

        public ContentViewHolder(View rowView, OnItemClickListener itemClickListener) {
            super(rowView);
            ButterKnife.bind(this, rowView);
            this.rowView = rowView;
            this.itemClickListener = itemClickListener;

            // The poster size is set once per holder through HC_Screen with 450 and 270, before
            // any image is loaded into it.
            HC_Screen.setViewSize(this.posterIv,450,270);
        }

        public void bind(Context context, TicketListBean bean) {
            this.bean = bean;
            this.clickListener = new BaseViewOnClickListener(this);
            // The whole row is the click target. A new listener built from this holder replaces
            // the old one on each bind.
            this.rowView.setOnClickListener(this.clickListener);

            // The order's type text is both the start of the title and the keyword to highlight.
            // For example, type text "A" and title "B" give "AB" with "A" highlighted.
            String strKeyWord = this.bean.getOrder_info().getType_text();
            // Type text containing "峰会" picks the first color literal and anything else picks the
            // second. The foreground and background make the same choice.
            int foregroundColor = strKeyWord.contains("峰会") ? Color.parseColor("#ff2594eb") : Color.parseColor("#ff26d191");
            int background = strKeyWord.contains("峰会") ? Color.parseColor("#ff2594eb") : Color.parseColor("#ff26d191");
            String text = this.bean.getOrder_info().getType_text() + this.bean.getFenghui_info().getTitle();
            // Passes 13 to HighLightKeyWordUtil along with the colors, the full text and the
            // keyword.
            SpannableString spannableString = HighLightKeyWordUtil.highLightKeyWord(foregroundColor,background,text,13,strKeyWord);
            this.titleTv.setText(spannableString);

            this.postionTv.setText(this.bean.getFenghui_info().getCity());
            this.timeTv.setText(this.bean.getFenghui_info().getStime());
            this.ftap_statusTipTv.setText(this.bean.getOrder_info().getStatus_text());

            // Status 11 and status 16 leave the badge enabled with white text on two different
            // drawables. Every other status disables the badge and grays it out.
            if (11 == this.bean.getOrder_info().getStatus()) {
                this.ftap_statusTipTv.setTextColor(context.getResources().getColor(R.color.white));
                this.ftap_statusTipTv.setEnabled(true);
                this.ftap_statusTipTv.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_yellow_selected_btn));
            } else if (16 == this.bean.getOrder_info().getStatus()) {
                this.ftap_statusTipTv.setTextColor(context.getResources().getColor(R.color.white));
                this.ftap_statusTipTv.setEnabled(true);
                this.ftap_statusTipTv.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_blue_selected_btn));
            } else {
                this.ftap_statusTipTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
                this.ftap_statusTipTv.setEnabled(false);
                this.ftap_statusTipTv.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_gray_selected_btn));
            }

            // Glide loads the poster asynchronously with rounded-corner options of 4 and shows the
            // placeholder drawable until the image arrives.
            GlideApp
                    .with(context)
                    .load(this.bean.getFenghui_info().getPoster())
                    .apply(GlideUtil.getRoundedOptions(context, 4))
                    .placeholder(R.drawable.activity_list_default_01)
                    .into(this.posterIv);
        }



        @Override
        public void onClick(View v) {
            // Reports the bean from the most recent bind. The item listener passed to the
            // constructor must not be null.
            this.itemClickListener.onItemClick(v,bean);
        }
    }

    /*点击事件*/
    public interface OnItemClickListener {
        void onItemClick(View view, TicketListBean bean);
    }

}
