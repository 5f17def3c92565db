/*
 * Feeds a RecyclerView with a mixed list of ActivityBean items, where each item's draw type picks
 * one of three row kinds: a section title, a large type-A activity card or a compact type-B card.
 * getItemViewType reads that type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder hands the bean to the holder's bindData. Card clicks go with a numeric code to
 * the OnItemClickListener given at construction, while the title row starts ActivitysListActivity
 * itself. Bound holders are remembered so that clearHolders can later strip their row click
 * listeners.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.activity.ActivitysListActivity;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.bean.ActivityBean;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.ui.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class ActivityFragmentAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {
    private List<ActivityBean> items;
    private Context context;
    private OnItemClickListener listener = null;
    /**
     * Maps each holder that has been bound to the position it was first bound at; only
     * clearHolders reads it, and it sets the map to null.
     */
    private HashMap<BaseMulViewHolder, Integer> holderPositions;

    /**
     * The type argument tells the caller what was clicked: 1 for a type-A card, 11 for a type-A
     * join button and 2 for a type-B card.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int type, ActivityBean activityBean);
    }

    public ActivityFragmentAdapter(Context context, List<ActivityBean> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        holderPositions = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        // The position is stored as a String tag on the row view, for example "5" for the sixth
        // item.
        holder.itemView.setTag("" + position);
        holder.bindData(items.get(position));
        // A recycled holder keeps the position of its first bind, because later positions never
        // overwrite the entry.
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the bean's draw type: 0 gives a title row, 1 a type-A card, and every other
        // value, 2 or 7 alike, a type-B card.
        if (0 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_lieyunfenghui_list_title, parent, false);
            ContentViewTitle contentView = new ContentViewTitle(context, view);
            return contentView;
        } else if (1 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_lieyunfenghui_list_item_typea, parent, false);
            ContentViewHolderTypeA contentView = new ContentViewHolderTypeA(context, view);
            return contentView;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_lieyunfenghui_list_item_typeb, parent, false);
            ContentViewHolderTypeB contentView = new ContentViewHolderTypeB(context, view);
            return contentView;
        }
    }

    class ContentViewTitle extends BaseMulViewHolder<ActivityBean> {
        Context context;
        View rootView;
        @BindView(R.id.fllt_titleName)
        public TextView titleName;
        @BindView(R.id.fllt_muchMore)
        public TextView muchMore;
        @BindView(R.id.fllt_muchMoreIv)
        public ImageView fllt_muchMoreIv;


        public ContentViewTitle(Context context, View root) {
            super(root);
            this.context = context;
            ButterKnife.bind(this, root);
            this.rootView = root;
        }

        @Override
        public void bindData(final ActivityBean activityBean) {
            titleName.setText(activityBean.getTitle());
            // The more text and its arrow share one action: both open ActivitysListActivity with
            // the bean's type under "from" and its title under "title".
            muchMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivitysListActivity.class);
                    intent.putExtra("from",activityBean.getType());
                    intent.putExtra("title",activityBean.getTitle());
                    context.startActivity(intent);
                }
            });
            fllt_muchMoreIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivitysListActivity.class);
                    intent.putExtra("from",activityBean.getType());
                    intent.putExtra("title",activityBean.getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }

    class ContentViewHolderTypeA extends BaseMulViewHolder<ActivityBean> {
        Context context;
        View rootView;

        @BindView(R.id.fllita_posterIv)
        public RoundedImageView posterIv;
        @BindView(R.id.fllita_titleTv)
        public TextView titleTv;
        @BindView(R.id.fllita_postionTv)
        public TextView fllita_postionTv;
        @BindView(R.id.fllita_timeTv)
        public TextView fllita_timeTv;
        @BindView(R.id.fllita_joinTv)
        public TextView fllita_joinTv;
        @BindView(R.id.fllita_joinLeftLine)
        public View fllita_joinLeftLine;
        @BindView(R.id.fllita_joinRightLine)
        public View fllita_joinRightLine;


        public ContentViewHolderTypeA(Context context, View root) {
            super(root);
            this.context = context;
            ButterKnife.bind(this, root);
            this.rootView = root;

            // The poster spans the screen width less 30 dp and keeps a 67:40 shape. For example,
            // 990 px of width gives 990 * 40 / 67, about 591 px of height.
            HC_Screen.setSize(posterIv, HC_Screen.screenWidth - DensityUtil.dpToPx(30.0F), ((HC_Screen.screenWidth - DensityUtil.dpToPx(30.0F)) * 40 / 67));
        }

        @Override
        public void bindData(final ActivityBean activityBean) {
            // Holders are recycled, so the join button and its two lines are made visible on every
            // bind.
            fllita_joinLeftLine.setVisibility(View.VISIBLE);
            fllita_joinRightLine.setVisibility(View.VISIBLE);
            fllita_joinTv.setVisibility(View.VISIBLE);

            // "completed" and "ing" both give a disabled grey button, and "will" gives an enabled
            // blue one. Any other status leaves the enabled state and background from the holder's
            // previous bind.
            if (activityBean.getStatus().equals("completed")) {
                fllita_joinTv.setEnabled(false);
                fllita_joinTv.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_gray_noshadow_selected_btn));
            } else if (activityBean.getStatus().equals("ing")) {
                fllita_joinTv.setEnabled(false);
                fllita_joinTv.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_gray_noshadow_selected_btn));
            } else if (activityBean.getStatus().equals("will")) {
                fllita_joinTv.setEnabled(true);
                fllita_joinTv.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_blue_shadow_selected_btn));
            }

            // The button text comes from getStatus_html for every status, not from the branches
            // above.
            fllita_joinTv.setText(activityBean.getStatus_html());

            titleTv.setText(activityBean.getTitle());
            fllita_timeTv.setText(activityBean.getStime());
            fllita_postionTv.setText(activityBean.getCity());

            GlideApp.with(context).load(activityBean.getPoster()).placeholder(R.drawable.activity_list_default_01).into(posterIv);

            // rootView is the holder's itemView, so this is the listener clearHolders later
            // removes; with a null listener the click does nothing.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(v, 1, activityBean);
                    }
                }
            });

            // Reports code 11 so the caller can tell a join tap from a card tap; a disabled button
            // receives no clicks, so this fires only while the button is enabled.
            fllita_joinTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(v, 11, activityBean);
                    }
                }
            });
        }
    }

    class ContentViewHolderTypeB extends BaseMulViewHolder<ActivityBean> {
        Context context;
        View rootView;

        @BindView(R.id.fllitb_posterIv)
        public RoundedImageView posterIv;
        @BindView(R.id.fpark_titleTv)
        public TextView fllitb_titleTv;
        @BindView(R.id.fllitb_timeTv)
        public TextView fllitb_timeTv;
        @BindView(R.id.fllitb_postionTv)
        public TextView fllitb_postionTv;

        public ContentViewHolderTypeB(Context context, View root) {
            super(root);
            this.context = context;
            ButterKnife.bind(this, root);
            this.rootView = root;

            // The type-B poster is sized by scaleSize with the numbers 450 and 270, not from the
            // screen width as in type A.
            HC_Screen.scaleSize(posterIv, 450, 270);
        }

        @Override
        public void bindData(final ActivityBean activityBean) {

            // The status word and the title share one TextView, separated by two spaces.
            String all = activityBean.getStatus_html() + "  " + activityBean.getTitle();
            // The keyword array lists the three status words, and the second color array gives one
            // color per word in the same order; the first array holds three white entries.
            fllitb_titleTv.setText(HighLightKeyWordUtil.highlight(new int[] {
                            Color.parseColor("#ffffff"),
                            Color.parseColor("#ffffff"),
                            Color.parseColor("#ffffff")
                    },
                    new int[]{
                            Color.parseColor("#26d191"),
                            Color.parseColor("#febc48"),
                            Color.parseColor("#9f9f9f")
                    },
                    all,
                    new String[]{
                            "进行中","报名中","已结束"
                    }
            ));

            fllitb_timeTv.setText(activityBean.getStime());
            // Type-B cards show the address, where type-A cards show the city.
            fllitb_postionTv.setText(activityBean.getAddress());


            GlideApp.with(context).load(activityBean.getPoster()).placeholder(R.drawable.activity_list_default_01).into(posterIv);

            // Row taps report code 2; type-B cards have no join button.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(v, 2, activityBean);
                    }
                }
            });
        }
    }


    /**
     * Removes the row click listeners of every recorded holder and then drops the map; listeners
     * on the join button and the more views stay. onBindViewHolder does not recreate the map, so
     * call this only once no more rows will be bound.
     */
    public void clearHolders() {
        if (null != holderPositions) {
            for (BaseMulViewHolder itemHolder : holderPositions.keySet()) {
                itemHolder.itemView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // items must be non-null here; the returned draw type is the viewType that
        // onCreateViewHolder branches on.
        return items.get(position).getDrawType();
    }
}
