/*
 * Feeds a RecyclerView whose row 0 is a header of selectable tags and whose other rows show news
 * items, with row n showing newsList item n-1. getItemViewType gives the header type for row 0 and
 * the item's draw type for the rest, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder hands each holder its item. The header holder and the adapter share the tag
 * adapter and the selected tag index. Tag taps and item taps go to the listener from
 * setOnItemClickListener, which must be set before the user taps. Content holders are recorded so
 * releaseListeners can detach their click listeners.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.activity.EarlyProjectActivity;
import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.tools.SharedPreferencesUtil;
import com.briraria.app.ui.GlideApp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

public class EarlyFragmentHeaderAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {

    private Context context;
    /**
     * Items for rows 1 onward; a null list makes the whole adapter empty, header included.
     */
    private List<InfoNewsBean>newsList;

    private OnItemClickListener itemClickListener=null;

    // content holders mapped to the position they were first bound at
    private HashMap<BaseMulViewHolder,Integer> boundHolders;

    private BaseMulViewHolder headerHolder=null;

    public static final int HEADER_TYPE=0;
    private List<String>tagNames=null;
    /**
     * Built by the first header bind and reused after that; while it is non-null, a new header
     * holder does not bind its views.
     */
    private EarlyProjectActivity.MyTagAdapter tagAdapter=null;
    /**
     * Index of the tag to mark when the header is rebound; set by the constructor, by tag taps,
     * and to 0 by resetSelection.
     */
    private int selectedTag=1;
    public EarlyFragmentHeaderAdapter(Context context, List<InfoNewsBean>newsList, List<String> tagNames, int selectedTag) {
        this.context = context;
        this.tagNames = tagNames;
        this.selectedTag = selectedTag;
        this.newsList =newsList;
        boundHolders=new HashMap<>();
    }
    @Override
    public int getItemCount() {
        // One extra row for the header, e.g. 3 items give 4 rows; a null list gives 0, so not even
        // the header shows.
        return newsList!=null?newsList.size()+1:0;
    }
    @Override
    public int getItemViewType(int position) {
        if(position==0)return HEADER_TYPE;
        // Rows after the header shift by one: row 1 shows item 0, and its view type is that item's
        // draw type.
        return newsList.get(position-1).getDrawType();
    }
    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        holder.itemView.setTag(position+"");
        // The header takes no data item; it draws from tagNames and selectedTag instead.
        if(position==0)holder.bindData(null);
        else {
            holder.bindData(newsList.get(position-1))

            ;
        }
        // Only content holders are recorded, each with the first position it was bound at, so a
        // recycled holder keeps its first entry. releaseListeners sets this map to null, so it may
        // only run once binding is over.
        if(getItemViewType(position)!=HEADER_TYPE && !boundHolders.containsKey(holder))
            boundHolders.put(holder,position);

    }
    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the header; every other value gets a content row.
        if(viewType==HEADER_TYPE){
            // The header is inflated once. The same instance is
            // returned for every later header request.
            if(headerHolder==null) {
                View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_header_early_adapter, parent, false);
                headerHolder = new ViewHolderHeaderE(view);
            }
            return headerHolder;
        }else {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_adapter, parent, false);
            ContentViewHolder contentViewHolder = new ContentViewHolder(view);
            return contentViewHolder;
        }
    }
    /**
     * Removes the click listener from each recorded content row, then drops the map; a second call
     * finds the map null and does nothing.
     */
    public void releaseListeners(){
        if(boundHolders!=null) {
            for(BaseMulViewHolder holder:boundHolders.keySet())
                holder.itemView.setOnClickListener(null);
            boundHolders.clear();
            boundHolders=null;
        }
    }
    /**
     * Only the field changes, so the first tag shows as selected on the next header bind.
     */
    public void resetSelection(){
        selectedTag=0;
    }
    /**
     * Callbacks for the owner; this adapter calls onItemClick from content rows and onTagSelected
     * from header tag taps.
     */
    public interface OnItemClickListener{

        void onItemClick(View view, InfoNewsBean newsBean);

        void onItemLongClick(View view, InfoNewsBean newsBean);
        public void onTagPicked(int position) ;
        public  void onTagSelected(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener=listener;
    }
    class ViewHolderHeaderE extends BaseMulViewHolder{

        @BindView(R.id.finhea_earlyClass)
        public TagFlowLayout earlyClass;

        View itemView;

        public ViewHolderHeaderE(View itemView) {
            super(itemView);
            // Views are bound only while no tag adapter exists yet.
            if(tagAdapter!=null)return;
            ButterKnife.bind(this,itemView);
            this.itemView=itemView;
        }

        @Override
        public void bindData(BaseMulDataModel data) {
            // Without tag names the header stays empty.
            if(tagNames==null)return;
            // Later binds reuse the tag adapter: they mark selectedTag again and refresh the tags.
            if(tagAdapter!=null){
                tagAdapter.setSelectedList(selectedTag);
                tagAdapter.notifyDataChanged();
            }else{
                // The first bind builds the tag adapter over earlyClass and marks tag 0, whatever
                // selectedTag holds.
                tagAdapter=new EarlyProjectActivity.MyTagAdapter(context,earlyClass,tagNames);
                tagAdapter.setSelectedList(0);
                earlyClass.setAdapter(tagAdapter);
                earlyClass.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The tapped index is stored so a later rebind marks the same tag, then
                        // passed to the listener, which must already be set; true reports the tap
                        // as handled.
                        selectedTag=position;
                        itemClickListener.onTagSelected(selectedTag);
                        return true;
                    }
                });
            }
        }
    }


    /**
     * Content row that shows one news item in a layout chosen by its type, and marks the item read
     * when tapped.
     */
    class ContentViewHolder extends BaseMulViewHolder<InfoNewsBean> implements View.OnClickListener {

        /**
         * Item from the most recent bind; onClick reports this one.
         */
        private InfoNewsBean newsBean;

        @BindView(R.id.fina_titleTv)
        public TextView titleTv;
        @BindView(R.id.fina_classTv)
        public TextView classTv;
        @BindView(R.id.fina_timeTv)
        public TextView timeTv;
        @BindView(R.id.fina_posterIv)
        public ImageView posterIv;

        @BindView(R.id.fina_posterBigIv)
        public ImageView posterBigIv;
        @BindView(R.id.fina_titleBigTv)
        public TextView titleBigTv;

        @BindView(R.id.fina_classRoot)
        public ConstraintLayout classRoot;

        @BindView(R.id.fina_classType)
        public ImageView classType;

        View itemView;
        private BaseViewOnClickListener clickListener;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

            HC_Screen.setScaledSize(posterIv, 380, 228);
            // The big poster spans the screen width minus 7 dp on each side, with height 0.6 of
            // that width; e.g. on a 1080 px screen where 7 dp is 21 px, it is 1038 by 622 px.
            HC_Screen.setSize(posterBigIv, HC_Screen.screenWidth-DensityUtil.dip2px(7) * 2, (int) ((HC_Screen.screenWidth-DensityUtil.dip2px(7) * 2)*0.6));
        }

        @Override
        public void bindData(InfoNewsBean data) {
            newsBean = data;
            // A new click listener is attached on each bind, and the latest one is kept in
            // clickListener.
            itemView.setOnClickListener(clickListener = new BaseViewOnClickListener(this));
            // posts already opened are shown in gray
            if (SharedPreferencesUtil.getInstance(MyApplication.getAppContext()).getBoolean("https://www.newsapp.example/api/v4/post?id=" + newsBean.getId())) {
                // The flag uses the same id-based key that onClick stores, so the read state
                // persists across rebinds.
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            } else {
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_blackblack));
            }
            // Type 0 is a normal article: small poster, category, time, and a title with optional
            // label words in front.
            if(data.getType()==0) {
                String nstr="";
                // Each flag equal to 1 adds its label and two spaces; with both set, the title
                // starts with both labels in this order.
                if(1==newsBean.getIs_dujia()){
                    nstr=nstr+"独家"+"  ";
                }
                if(1==newsBean.getIs_shoufa()){
                    nstr=nstr+"首发"+"  ";
                }
                nstr=nstr+newsBean.getPost_title();

                // The two color arrays and the keyword array are passed with matching indexes, one
                // entry per label word.
                CharSequence titleText= HighLightKeyWordUtil.highlight(new int[]{Color.parseColor("#ffffff"),Color.parseColor("#ffffff")},
                        new int[]{Color.parseColor("#febc48"),Color.parseColor("#f13b2f")},nstr,new String[]{"独家","首发"});

                titleTv.setText(titleText);
                classType.setVisibility(View.GONE);
                posterBigIv.setVisibility(View.GONE);
                titleBigTv.setVisibility(View.GONE);
                classRoot.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.VISIBLE);

                classTv.setText(newsBean.getTypeString());
                timeTv.setText(newsBean.getTime_ago());
                GlideApp.with(context).load(newsBean.getPoster()).apply(GlideUtil.roundedCorners(context, 4)).placeholder(R.drawable.home_list_img_default).into(posterIv);
            }
            else if(1==data.getType()){
                titleTv.setText(newsBean.getTitle());
                timeTv.setVisibility(View.GONE);
                posterBigIv.setVisibility(View.GONE);
                titleBigTv.setVisibility(View.GONE);
                classRoot.setVisibility(View.VISIBLE);
                classType.setVisibility(View.VISIBLE);
                classTv.setText("推广");
                GlideApp.with(context).load(newsBean.getThumbpath()).apply(GlideUtil.roundedCorners(context, 4)).placeholder(R.drawable.home_list_img_default).into(posterIv);
            }
            else if(2==data.getType() || 3==data.getType() ){
                posterBigIv.setVisibility(View.VISIBLE);
                titleBigTv.setVisibility(View.VISIBLE);
                classRoot.setVisibility(View.GONE);
                if(2==data.getType()) {
                    titleBigTv.setText(newsBean.getTitle());
                    GlideApp.with(context).load(newsBean.getThumbpath()).apply(GlideUtil.roundedCorners(context, 4)).placeholder(R.drawable.home_list_img_default_02).into(posterBigIv);
                }else if (3==data.getType()){
                    String nstr=newsBean.getName();
                    // prefix the topic label unless the name already starts with it
                    if(newsBean.getName().contains("精选专题") && newsBean.getName().indexOf("精选专题")<=0){
                        nstr=newsBean.getName();
                    }else{
                        nstr="精选专题"+"  "+newsBean.getName();
                    }
                    CharSequence bigTitleText= HighLightKeyWordUtil.highlight( new int[]{Color.parseColor("#ffffff")},
                            new int[]{Color.parseColor("#477ae4")},nstr,new String[]{"精选专题"});
                    titleBigTv.setText(bigTitleText);
                    GlideApp.with(context).load(newsBean.getPoster()).apply(GlideUtil.roundedCorners(context, 4)).placeholder(R.drawable.home_list_img_default_02).into(posterBigIv);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The item is marked read before the listener runs, so its title stays gray after
            // later rebinds.
            SharedPreferencesUtil.getInstance(MyApplication.getAppContext()).putBoolean("https://www.newsapp.example/api/v4/post?id=" + newsBean.getId(), true);
             titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            // The listener must be set before any tap; it receives the item from the last
            // bindData.
            itemClickListener.onItemClick(v,newsBean);
        }
    }
}
