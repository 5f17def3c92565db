/*
 * Shows a list of ShenBaoBean records in a RecyclerView: onCreateViewHolder inflates the same row
 * layout for every view type and wraps it in a ContentViewHolder, and onBindViewHolder hands the
 * bean at that position to the holder's bindData. bindData fills the title, an amount shown only
 * for type 1, and a tag flow, and installs a click listener that opens ShenBaoDetailActivity with
 * a detail URL built from the bean. The adapter also remembers each holder it has bound, so
 * clearListeners can later strip the row click listeners from all of them.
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
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.bean.ShenBaoBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter<BaseMulViewHolder>{
    private Context context;
    private List<ShenBaoBean> items;
    /**
     * Keys are the holders bound so far; each value is the position at that holder's first binding
     * and is never updated on rebinding, and only the key set is read.
     */
    private HashMap<BaseMulViewHolder, Integer> viewHolderPositions;

    public MatchListAdapter(Context context, List<ShenBaoBean> list) {
        this.context = context;
        items = list;
        viewHolderPositions = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        // The position is stored as a String tag on the row view.
        holder.itemView.setTag(position+"");
        holder.bindData(items.get(position));
        // A recycled holder is already present, so only its first binding is recorded.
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
        if (viewHolderPositions != null) {
            // Clears the click listener set by bindData on every holder ever bound; the map is
            // then dropped, so a later call does nothing.
            for (BaseMulViewHolder viewHolder : viewHolderPositions.keySet()) {
                viewHolder.itemView.setOnClickListener(null);
            }
            viewHolderPositions.clear();
            viewHolderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

    class ContentViewHolder extends BaseMulViewHolder<ShenBaoBean> {
        Context context;
        View itemView;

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

        public ContentViewHolder(Context context,View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this,itemView);
            this.itemView = itemView;
        }

        @Override
        public void bindData(ShenBaoBean bean) {
            leftTitle.setText(bean.getTitle());
            // Only type 1 shows the label and amount; other types blank both fields so a recycled
            // row does not keep the previous bean's values.
            if (1 == bean.getType())
            {
                rightTitle.setText("最高可获得:");
                rightMoney.setText(bean.getAmount()+"万");
            }
            else {
                rightTitle.setText("");
                rightMoney.setText("");
            }

            // A new TagAdapter is created on each bind, giving one tag view per string in the
            // bean's tag list.
            TagAdapter tagAdapter = new TagAdapter<String>(bean.getTags())
            {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // tagFlowLayout is passed only to supply layout parameters; attachToRoot is
                    // false, so the flow layout adds the returned view itself.
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_class_tag_textview,tagFlowLayout,false);
                    tv.setTextColor(Color.parseColor("#2594eb"));
                    tv.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_gray_selected));
                    tv.setText(bean.getTags().get(position));
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShenBaoDetailActivity.class);
                    String type = "policys";
                    // Maps type to the URL's type parameter: 1 to policys, 2 to aptitude, 3 to
                    // intell-prop, and any other value keeps the default policys. For example,
                    // type 2 with id "15" yields id=15&type=aptitude&device=2.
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
                    // The id must be a decimal integer string, since Integer.parseInt throws
                    // NumberFormatException otherwise and the click fails before the activity
                    // starts.
                    intent.putExtra("id",Integer.parseInt(bean.getId()));
                    intent.putExtra("html",String.format("http://m.policy.example/detail?id=%s&type=%s&device=2",bean.getId(),type));
                    intent.putExtra("title",bean.getTitle());
                    intent.putExtra("share_title",bean.getTitle());
                    intent.putExtra("share_content",bean.getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }
}
