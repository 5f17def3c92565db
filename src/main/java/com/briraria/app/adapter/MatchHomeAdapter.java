/*
 * Lists ShenBaoBean items in a RecyclerView, mixing section title rows and content rows according
 * to each bean's drawType. Title rows show a section name and a "more" link that opens
 * SmartMatchListActivity for the bean's type. Content rows show a title, an optional amount and a
 * set of tags, and a tap opens ShenBaoDetailActivity. Every bound holder is recorded in
 * boundPositions so that clearHolders can remove row click listeners.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.activity.ShenBaoDetailActivity;
import com.briraria.app.activity.SmartMatchListActivity;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.bean.ShenBaoBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MatchHomeAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {

    private Context context;
    private List<ShenBaoBean> items;
    /**
     * Keyed by holder; only the first position each holder is bound to is kept, since the put is
     * skipped once the holder is present.
     */
    private HashMap<BaseMulViewHolder, Integer> boundPositions;

    public MatchHomeAdapter(Context context, List<ShenBaoBean> items) {
        this.context = context;
        this.items = items;
        boundPositions = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {

        holder.itemView.setTag(""+position);
        holder.bindData(items.get(position));
        if ( !boundPositions.containsKey(holder) ){
            boundPositions.put(holder,position);
        }

    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // drawType 0 selects the title layout; every other value gets the item layout.
        if ( viewType == 0 ){
            //title
            View v = LayoutInflater.from(context).inflate(R.layout.activity_match_list_title , parent ,false );
            ContentViewTitle contentViewTitle = new ContentViewTitle(context , v );
            return contentViewTitle;
        }

        View v = LayoutInflater.from(context).inflate(R.layout.activity_match_list_item , parent ,false );
        ContentViewHolder contentViewHolder = new ContentViewHolder(context,v);
        return contentViewHolder;
    }

    /**
     * Removes only listeners set directly on each itemView. That covers the content row's tap
     * handler but not the title row's "more" handler, which sits on a child view. The map is then
     * dropped, so a second call does nothing.
     */
    public void clearHolders(){
        if (null != boundPositions){
            Set<BaseMulViewHolder> sets = boundPositions.keySet();
            for (BaseMulViewHolder holder : sets){
                //清除holder
                holder.itemView.setOnClickListener(null);
            }
            boundPositions.clear();
            boundPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0 ;
    }

    @Override
    public int getItemViewType(int position) {

        return items.get(position).getDrawType();
    }


    /**
     * 小标题
     */
    class ContentViewTitle extends BaseMulViewHolder<ShenBaoBean>{

        Context context;
        View rootView;

        @BindView(R.id.amlit_titleName)
        public TextView titleName;
        @BindView(R.id.amlit_muchMore)
        public TextView muchMore;


        public ContentViewTitle(Context context, View rootView) {
            super(rootView);
            this.context = context;
            ButterKnife.bind(this,rootView);
            this.rootView = rootView;
        }

        @Override
        public void bindData(ShenBaoBean bean) {

            titleName.setText(bean.getTitle());  //title
            // A new listener is set on every bind, so a reused holder always opens the list for
            // the bean it currently shows; the bean's type is sent as the from_id extra.
            muchMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context , SmartMatchListActivity.class);
                    intent.putExtra("from_id",bean.getType());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 主体内容
     */
    class ContentViewHolder extends BaseMulViewHolder<ShenBaoBean> {

        Context context;
        View rootView;

        @BindView(R.id.amli_root)
        public ConstraintLayout root;
        @BindView(R.id.amli_leftTitle)
        public TextView leftTitle;
        @BindView(R.id.amli_rightMoney)
        public TextView rightMoney;
        @BindView(R.id.amli_rightTitle)
        public TextView rightTitle;
        @BindView(R.id.amli_leftContent)
        public TagFlowLayout tagFlowLayout;

        public ContentViewHolder(Context context, View rootView) {
            super(rootView);
            this.context = context;
            ButterKnife.bind(this,rootView);
            this.rootView = rootView;
        }

        @Override
        public void bindData(final ShenBaoBean bean) {
            leftTitle.setText(bean.getTitle());

            //申报最高获得,资质认定,知产保护
            if ( 1 == bean.getType() ){
                rightTitle.setText("最高获得:");
                rightMoney.setText(bean.getAmount() + "万"); //金额显示
            }else {
                rightTitle.setText("");
                rightMoney.setText("");
            }

            // The tag adapter is rebuilt on every bind over the bean's tag list. Each tag view is
            // inflated from its own layout, given a fixed text colour and background, and labelled
            // with the tag at its position.
            TagAdapter mAdapter = new TagAdapter(bean.getTags()) {
                @Override
                public View getView(FlowLayout parent, int position, Object item) {
                    TextView tag = (TextView)LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.activity_class_tag_textview, tagFlowLayout, false);

                    tag.setTextColor(Color.parseColor("#2594eb"));
                    tag.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_gray_selected));
                    // The cast requires each tag entry to be a CharSequence, or a
                    // ClassCastException is thrown when that tag is drawn.
                    tag.setText((CharSequence) bean.getTags().get(position));
                    return tag;
                }
            };

            tagFlowLayout.setAdapter(mAdapter);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context , ShenBaoDetailActivity.class );
                    String type = "policys" ;

                    // Type 2 maps to "aptitude" and type 3 to "intell-prop"; type 1 and any other
                    // value stay "policys".
                    if (1 == bean.getType()){

                        type = "policys";
                    }else if (2 == bean.getType()){

                        type = "aptitude";
                    }else if (3 == bean.getType()){

                        type = "intell-prop";
                    }
                    // parseInt throws NumberFormatException if the id is not a decimal integer,
                    // which ends the click before the activity starts.
                    intent.putExtra("id",Integer.parseInt(bean.getId()));
                    // The page address carries the raw id, the mapped type and device=2, e.g. id
                    // "15" of type 2 gives id=15&type=aptitude&device=2.
                    intent.putExtra("html","http://m.zc.example/detail?id=" + bean.getId() + "&type=" + type+"&device=2");
                    intent.putExtra("title", bean.getTitle());
                    // The bean's title also fills both share extras.
                    intent.putExtra("share_title", bean.getTitle());
                    intent.putExtra("share_content",bean.getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }
}
