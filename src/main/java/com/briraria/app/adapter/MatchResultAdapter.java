/*
 * Adapts a list of ShenBaoBean results for a RecyclerView using the same row layout as the match
 * list. Each row shows the bean's title, a label and amount for type 1, and a tag flow styled from
 * color and drawable resources. onCreateViewHolder always creates a ContentViewHolder, and
 * onBindViewHolder passes it the bean at that position and records the holder. clearListeners
 * later removes the row click listeners that bindData installed, and tapping a row opens
 * ShenBaoDetailActivity with the bean's id, title and a detail URL.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.activity.ShenBaoDetailActivity;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.bean.ShenBaoBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

public class MatchResultAdapter extends RecyclerView.Adapter<BaseMulViewHolder>{
    private Context context;
    private List<ShenBaoBean> items;
    /**
     * Tracks bound holders for clearListeners; the stored Integer is the position at first binding
     * and goes stale once a holder is recycled.
     */
    private HashMap<BaseMulViewHolder, Integer> viewHolderPositions;

    public MatchResultAdapter(Context context, List<ShenBaoBean> list) {
        this.context = context;
        items = list;
        viewHolderPositions = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        // The row view's tag holds the position as text.
        holder.itemView.setTag(position+"");
        holder.bindData(items.get(position));
        // containsKey keeps the first recorded position, since the same holder returns here on
        // every rebind.
        if (!viewHolderPositions.containsKey(holder)) {
            viewHolderPositions.put(holder, position);
        }
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_match_list_item, parent, false);
        ContentViewHolder viewHolder = new ContentViewHolder(context,view);
        return viewHolder;
    }

    public void clearListeners() {
        // The null check makes a second call a no-op, because the first call sets the map to null.
        if (viewHolderPositions != null) {
            for (BaseMulViewHolder viewHolder : viewHolderPositions.keySet()) {
                viewHolder.itemView.setOnClickListener(null);
            }
            viewHolderPositions.clear();
            viewHolderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was given.
        return items != null ? items.size() : 0;
    }

    class ContentViewHolder extends BaseMulViewHolder<ShenBaoBean> {
        Context context;
        View itemView;

        @BindView(R.id.amli_leftTitle)
        public TextView leftTitle;

        @BindView(R.id.amli_rightMoney)
        public TextView rightMoney;

        @BindView(R.id.amli_rightTitle)
        public TextView rightTitle;

        @BindView(R.id.amli_leftContent)
        public TagFlowLayout tagFlowLayout;

        public ContentViewHolder(Context context,View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this,itemView);
            this.itemView = itemView;
        }

        @Override
        public void bindData(ShenBaoBean bean) {
            // Beans that are not type 1 get both right-hand fields cleared, which matters because
            // holders are reused for other beans.
            if (1 == bean.getType())
            {
                rightTitle.setText("最高获得:");
                rightMoney.setText(bean.getAmount()+"万");
            }
            else {
                rightTitle.setText("");
                rightMoney.setText("");
            }

            leftTitle.setText(bean.getTitle());

            TagAdapter tagAdapter = new TagAdapter<String>(bean.getTags())
            {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Inflates one tag view per entry; position indexes the bean's tag list
                    // directly, giving the same string as o.
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_class_tag_textview,tagFlowLayout,false);
                    tv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
                    tv.setBackground(context.getResources().getDrawable(R.drawable.nocorners_rectangle_noblue_btn));
                    tv.setText(bean.getTags().get(position));
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShenBaoDetailActivity.class);
                    // type starts as policys so a type outside 1 to 3 still yields a URL. Type 3
                    // with id "8", for instance, gives id=8&type=intell-prop&device=2.
                    String type = "policys";
                    if (1 == bean.getType())
                    {
                        type = "policys";
                    }
                    else if (2 == bean.getType())
                    {
                        type = "aptitude";
                    }
                    else if (3 == bean.getType())
                    {
                        type = "intell-prop";
                    }
                    // Both the integer id extra and the URL come from getId, so a non-numeric id
                    // throws here.
                    intent.putExtra("id",Integer.parseInt(bean.getId()));
                    intent.putExtra("html",String.format("http://m.policy.example/detail?id=%s&type=%s&device=2",bean.getId(),type));
                    intent.putExtra("title",bean.getTitle());
                    intent.putExtra("share_title",bean.getTitle());
                    // The title is reused as the share title and the share content.
                    intent.putExtra("share_content",bean.getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }
}
