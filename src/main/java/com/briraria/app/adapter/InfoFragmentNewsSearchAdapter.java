/*
 * Feeds a RecyclerView of news search results, where each item's drawType selects one of three row
 * kinds: an auto-playing image banner, a three-line digest, or a content row. onCreateViewHolder
 * inflates the layout for the kind, and onBindViewHolder hands the item to the holder's bindData,
 * which fills the views and attaches click handling. Non-banner holders are recorded in a map so
 * clearClickListeners can detach their row listeners later. Clicks on content and digest rows, and
 * banner taps, go to the single OnItemClickListener set on the adapter. Search keywords from
 * setKeywords are highlighted in content titles.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.tools.GlideImageLoader;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.tools.SharedPreferencesUtil;
import com.briraria.app.ui.GlideApp;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;

public class InfoFragmentNewsSearchAdapter extends RecyclerView.Adapter<BaseMulViewHolder>{

    /**
     * Shared by every holder and read at click time, so it must be set before any row or banner is
     * tapped.
     */
    private OnItemClickListener itemClickListener = null;
    private Context context;
    private List<InfoNewsBean> items;
    /**
     * These values are compared with InfoNewsBean.getDrawType() in getItemViewType and
     * onCreateViewHolder.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_ZAOBAO = 2;
    public static final int TYPE_CONTENT = 3;
    /**
     * Only read when a content row of type 0 builds its title, so a new value shows on rows bound
     * after the change.
     */
    private String[] keywords;
    /**
     * Maps each non-banner holder to the position of its first bind. It becomes null after
     * clearClickListeners, which stops further recording.
     */
    private HashMap<BaseMulViewHolder, Integer> holderPositions;

    public InfoFragmentNewsSearchAdapter(Context context, List<InfoNewsBean> items) {
        this.context = context;
        this.items = items;
        holderPositions = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(final BaseMulViewHolder holeder, int position) {
        // Stores the adapter position as a string on the row view, for example "5" for the sixth
        // item.
        holeder.itemView.setTag("" + position);
        holeder.bindData(items.get(position));
        // Records only a holder's first position, because a recycled holder that is already a key
        // is skipped. Banner holders are never recorded, since their rows have no row-level click
        // listener.
        if(holderPositions!=null&&TYPE_BANNER!=getItemViewType(position)&&!holderPositions.containsKey(holeder)){
            holderPositions.put(holeder, position);
        }
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 1 or 2, not only TYPE_CONTENT, falls through to the content
        // layout.
        if(TYPE_BANNER == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_banner_adapter, parent, false);
            return new ViewHolderBanner(view);
        }else if(TYPE_ZAOBAO == viewType){
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_zaobao_adapter, parent, false);
            return new ZaoBaoViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_search_news_adapter, parent, false);
        return new ContentViewHolder(view);
    }

    /**
     * Removes the row click listener from each recorded holder and then drops the map, so calling
     * this again does nothing. Holders bound afterwards still get a listener from their own
     * bindData.
     */
    public void clearClickListeners(){
        if(holderPositions!=null){
            for(BaseMulViewHolder holder:holderPositions.keySet()){
                holder.itemView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return items!=null?items.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getDrawType();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class ViewHolderBanner extends BaseMulViewHolder<InfoNewsBean>{
        @BindView(R.id.finba_banner)
        public Banner banner;
        @BindView(R.id.finaba_bannerRoot)
        public RelativeLayout bannerRoot;
        View rootView;

        public ViewHolderBanner(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            // The banner root height is set through HC_Screen from the value 462.
            HC_Screen.setScaledLayoutHeight(bannerRoot, 462);
            //设置banner样式
            banner.setBannerStyle(4);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(5);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
        }

        @Override
        public void bindData(final InfoNewsBean news) {
            // Titles and image URLs are passed as two separate lists, which the banner pairs by
            // index.
            banner.setBannerTitles(news.getImgsTitleList());
            banner.setImages(news.getImgsUrlList()).setDelayTime(3000).isAutoPlay(true).start();
            // A new listener replaces the old one on each bind, so taps report the news item of
            // the latest bind.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if(itemClickListener!=null){
                        // The tapped banner position indexes getBannerList, so that list must have
                        // the same order and length as the image list. The entry id is converted
                        // to an int before it is passed on.
                        itemClickListener.onBannerClick(Integer.valueOf(news.getBannerList().get(position).getId()));
                    }
                }
            });
        }
    }

    /**
     * Shows a digest item as its publish time and up to three message lines, and forwards row
     * clicks with the bound item.
     */
    class ZaoBaoViewHolder extends BaseMulViewHolder<InfoNewsBean> implements View.OnClickListener {
        @BindView(R.id.fina_timeTv)
        public TextView timeTv;
        @BindView(R.id.fiza_zaobaoMsga)
        public TextView zaobaoMsga;
        @BindView(R.id.fiza_zaobaoMsgaTip)
        public ImageView zaobaoMsgaLine;
        @BindView(R.id.fiza_zaobaoMsgb)
        public TextView zaobaoMsgb;
        @BindView(R.id.fiza_zaobaoMsgbTip)
        public ImageView zaobaoMsgbLine;
        @BindView(R.id.fiza_zaobaoMsgc)
        public TextView zaobaoMsgc;
        @BindView(R.id.fiza_zaobaoMsgcTip)
        public ImageView zaobaoMsgcLine;

        private InfoNewsBean news;
        View rootView;
        private BaseViewOnClickListener clickListener;

        public ZaoBaoViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        @Override
        public void bindData(InfoNewsBean news) {
            this.news = news;
            // A new listener wrapping this holder is created and set on the whole row at each
            // bind, replacing the one from an earlier bind.
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            timeTv.setText(news.getPubTimeStr());
            // With three or more entries, all three lines are filled. With two, the third line
            // and its tip are hidden. With one, the second and third lines and their tips are
            // hidden.
            zaobaoMsgb.setVisibility(View.VISIBLE);
            zaobaoMsgbLine.setVisibility(View.VISIBLE);
            zaobaoMsgc.setVisibility(View.VISIBLE);
            zaobaoMsgcLine.setVisibility(View.VISIBLE);
            // The four VISIBLE calls above undo hiding left from a previous bind of this recycled
            // holder. An empty list matches no branch, so all three lines stay visible with their
            // earlier text.
            if(news.getZaobao_descHandler().size()>=3){
                zaobaoMsga.setText(news.getZaobao_descHandler().get(0));
                zaobaoMsgb.setText(news.getZaobao_descHandler().get(1));
                zaobaoMsgc.setText(news.getZaobao_descHandler().get(2));
            }else if(2==news.getZaobao_descHandler().size()){
                zaobaoMsga.setText(news.getZaobao_descHandler().get(0));
                zaobaoMsgb.setText(news.getZaobao_descHandler().get(1));
                zaobaoMsgc.setVisibility(View.GONE);
                zaobaoMsgcLine.setVisibility(View.GONE);
            }else if(1==news.getZaobao_descHandler().size()){
                zaobaoMsga.setText(news.getZaobao_descHandler().get(0));
                zaobaoMsgb.setVisibility(View.GONE);
                zaobaoMsgbLine.setVisibility(View.GONE);
                zaobaoMsgc.setVisibility(View.GONE);
                zaobaoMsgcLine.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Sends the item stored by the latest bindData. It requires setOnItemClickListener to
            // have been called.
            itemClickListener.onItemClick(v, news);
        }
    }

    /**
     * Shows one search result whose getType picks the layout: 0 is an article row, 1 is a promoted
     * row with a small poster, and 2 is a large poster with a large title.
     */
    class ContentViewHolder extends BaseMulViewHolder<InfoNewsBean> implements View.OnClickListener{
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

        private InfoNewsBean news;
        View rootView;
        private BaseViewOnClickListener clickListener;

        public ContentViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            // The small poster gets its width and height through HC_Screen from 360 and 240. The
            // large poster only has its height set, from 330.
            HC_Screen.setScaledSize(posterIv, 360, 240);
            HC_Screen.setScaledHeight(posterBigIv, 330);
        }

        @Override
        public void bindData(InfoNewsBean news) {
            this.news = news;
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            // Items already opened are shown with a gray title
            if(SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean("https://www.lieyunpro.com/api/v4/post?id="+news.getId())){
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            }else{
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_blackblack));
            }
            // Builds the title from optional tag words, each followed by two spaces, for example
            // is_dujia 1 and is_shoufa 0 with title T gives "独家  T". Keywords are first
            // highlighted in the meblue color, and that result goes to highlightTags with the two
            // tag words and two color arrays, whose entries line up with the tags in order.
            if(0==news.getType()){
                String postTitle = "";
                if(1==news.getIs_dujia()){
                    postTitle += "独家  ";
                }
                if(1==news.getIs_shoufa()){
                    postTitle += "首发  ";
                }
                postTitle += news.getPost_title();
                titleTv.setText(HighLightKeyWordUtil.highlightTags(new int[]{
                        Color.parseColor("#ffffff"), Color.parseColor("#ffffff")
                }, new int[]{
                        Color.parseColor("#febc48"), Color.parseColor("#f13b2f")}, HighLightKeyWordUtil.highlightKeywords(context.getResources().getColor(R.color.meblue), postTitle, keywords), new String[]{"独家","首发"}));
                classType.setVisibility(View.GONE);
                posterBigIv.setVisibility(View.GONE);
                titleBigTv.setVisibility(View.GONE);
                classRoot.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.VISIBLE);
                classTv.setText(news.getTypeString());
                timeTv.setText(news.getTime_ago());
            }else if(1==news.getType()){
                titleTv.setText(news.getTitle());
                timeTv.setVisibility(View.GONE);
                posterBigIv.setVisibility(View.GONE);
                titleBigTv.setVisibility(View.GONE);
                classRoot.setVisibility(View.VISIBLE);
                classType.setVisibility(View.VISIBLE);
                classTv.setText("推广");
                GlideApp.with(context).load(news.getThumbpath()).apply(GlideUtil.roundedCorners(context, 4)).placeholder(R.drawable.home_list_img_default).into(posterIv);
            }else if(2==news.getType()){
                posterBigIv.setVisibility(View.VISIBLE);
                titleBigTv.setVisibility(View.VISIBLE);
                classRoot.setVisibility(View.GONE);
                titleBigTv.setText(news.getTitle());
                GlideApp.with(context).load(news.getThumbpath()).apply(GlideUtil.roundedCorners(context, 4)).placeholder(R.drawable.home_list_img_default).into(posterBigIv);
            }
        }

        @Override
        public void onClick(View v) {
            // Saves the read flag and grays the title right away, so the row looks read without
            // waiting for a rebind. It then forwards the click, which requires a listener to have
            // been set.
            SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean("https://www.lieyunpro.com/api/v4/post?id="+news.getId(), true);
            titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            itemClickListener.onItemClick(v, news);
        }
    }

    /**
     * Implemented by the screen that uses the adapter: onItemClick receives digest and content row
     * clicks with their item, and onBannerClick receives the id of the tapped banner entry.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, InfoNewsBean news);

        void onBannerClick(int newsId);
    }

}
