/*
 * Feeds a RecyclerView with InfoNewsBean items and picks one of four row kinds from each item's
 * draw type: banner carousel, early report, domain tag strip, or news content. The content row is
 * also the fallback for any unknown type. onCreateViewHolder inflates the layout for the type,
 * onBindViewHolder hands the item to the holder's bindData, and holders report clicks through the
 * one OnItemClickListener given to setOnItemClickListener. Bound non-banner holders are kept in a
 * map so clearListeners can detach their click listeners. All domain rows share one tag adapter
 * and one selected tag index.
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

import com.bumptech.glide.request.RequestOptions;
import com.briraria.app.R;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.fragment.InfoFragments.OtherProjectFragment;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.GlideImageLoader;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.tools.SharedPreferencesUtil;
import com.briraria.app.ui.GlideApp;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class InfoFragmentNewsAdapter extends RecyclerView.Adapter<BaseMulViewHolder>{

	// 头部banner
	public final static int TYPE_BANNER = 1;
	// 早报
	public final static int TYPE_ZAOBAO = 2;
	// 资讯内容
    public final static int TYPE_CONTENT = 3;
	// 领域标签
	public final static int TYPE_DOMAIN = 4;

	/**
	 * Used to inflate rows, load images through Glide and resolve colours.
	 */
	private Context context;
    /**
     * Stored as given, so later changes the caller makes to this list are what getItemCount and
     * binding read.
     */
    private List<InfoNewsBean> items;
	/**
	 * Maps each bound non-banner holder to the position it was first bound at. Existing keys are
	 * never overwritten. Only clearListeners reads this map, and it sets the field to null
	 * afterwards.
	 */
	private HashMap<BaseMulViewHolder, Integer> holderPositions;
    /**
     * Receives news, banner and domain clicks, and is null until setOnItemClickListener runs. The
     * banner holder checks it for null; the other holders call it directly.
     */
    private InfoFragmentNewsAdapter.OnItemClickListener itemClickListener = null;

	/**
	 * Shared across DomainViewHolder instances. Once it is set, later domain rows on the same tag
	 * layout reuse it; a tag layout without it builds a new tag adapter.
	 */
	private OtherProjectFragment.MyTagAdapter tagAdapter = null;
	/**
	 * Position of the last tapped tag, starting at 0. Every domain bind reapplies it as the
	 * selection, so the choice survives rebinding and recycling.
	 */
	private int selectedTagIndex = 0;

    public InfoFragmentNewsAdapter(Context context, List<InfoNewsBean> items) {
		this.context = context;
		this.items = items;
		holderPositions = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder viewHolder,final int position) {
		int pos = position;
		// The row view's tag holds the position as a string, for example "5" for position 5.
		viewHolder.itemView.setTag(pos + "");

		viewHolder.bindData(items.get(pos));

		// Banner rows are left out of the map, so clearListeners never touches them. Their clicks
		// go through the carousel listener instead.
		if (TYPE_BANNER != getItemViewType(position)) {
			// Only a holder's first position is kept. A holder bound at 2 and later rebound at 7
			// stays mapped to 2.
			if (!holderPositions.containsKey(viewHolder)) {
				// key 保存 ViewHolder, value 保存 position
				holderPositions.put(viewHolder, position);
			}
		}


	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return items != null ? items.size() : 0;
	}

    @Override
	public int getItemViewType(int position) {
		// The item's draw type is used directly as the view type, so it must equal one of the
		// TYPE_ constants to get its own layout.
		return items.get(position).getDrawType();
	}

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Types 1, 2 and 4 each get their own layout. Everything else, TYPE_CONTENT and unknown
		// values alike, falls through to the content layout at the end.
		if(TYPE_BANNER == viewType) {
			View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_banner_adapter, parent, false);
            return new ViewHolderBanner(view);
        }else if(TYPE_ZAOBAO == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_zaobao_adapter, parent, false);
            return new ZaoBaoViewHolder(view);
        }else if(TYPE_DOMAIN == viewType) {
			View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_domain_adapter, parent, false);
			return new DomainViewHolder(view);
		}
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_adapter, parent, false);
        return new ContentViewHolder(view);
    }

	/**
	 * 释放资源
	 * 清除已记录 ViewHolder 的点击监听，并释放映射
	 */
	public void clearListeners() {
		// The map is null after an earlier call, so a second call does nothing.
		if (holderPositions != null) {
			Iterator<BaseMulViewHolder> holder = holderPositions.keySet().iterator();
			while (holder.hasNext()) {
				BaseMulViewHolder h = holder.next();
				// Only the row root's click listener is removed. Carousel and tag listeners are
				// not tracked here.
				h.itemView.setOnClickListener(null);
			}

			holderPositions.clear();
			holderPositions = null;
		}
	}

    /**
     * Carousel row: its size is fixed once in the constructor, while titles, images and the click
     * mapping are set on each bind.
     */
    class ViewHolderBanner extends BaseMulViewHolder<InfoNewsBean>{
        View rootView;

        @BindView(R.id.finaba_bannerRoot)
        public RelativeLayout bannerRoot;
        @BindView(R.id.finba_banner)
        public Banner banner;

        public ViewHolderBanner(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;

			// Width is the screen width minus 7 dp on each side, and height is 0.6 of that width.
			// If dp2px(7) gives 21 px on a 1080 px screen, the width is 1080 - 42 = 1038 and the
			// height is 622 after truncation.
			HC_Screen.setRelativeLayoutSize(bannerRoot, HC_Screen.screenWidth - DensityUtil.dp2px(7) * 2, (int)((HC_Screen.screenWidth - DensityUtil.dp2px(7) * 2) * 0.6));
			// 指示器样式
			banner.setBannerStyle(4);
			// 指示器位置
			banner.setIndicatorGravity(5);
			banner.setImageLoader(new GlideImageLoader());
		}

        @Override
        public void bindData(final InfoNewsBean item) {
			// Titles and image URLs come from two lists of the item. Each bind restarts the
			// carousel with a 4000 ms interval and autoplay on.
			banner.setBannerTitles(item.getImgsTitleList());
			banner.setImages(item.getImgsUrlList())
				.setDelayTime(4000)
				.isAutoPlay(true)
				.start();
			banner.setOnBannerListener(new OnBannerListener() {
				@Override
				public void OnBannerClick(int position) {
					if (itemClickListener != null) {
						// The tapped page index selects the entry in getBannerList, and that
						// entry's id string is parsed to an int. The banner list must therefore be
						// in the same order as the image list.
						itemClickListener.onBannerClick(Integer.valueOf(item.getBannerList().get(position).getId()));
					}
				}
			});
        }
    }

    /**
     * Early-report row that shows a date and up to three message lines.
     */
    class ZaoBaoViewHolder extends BaseMulViewHolder<InfoNewsBean> implements View.OnClickListener {
        View rootView;

        private BaseViewOnClickListener clickListener;
        private InfoNewsBean news;

        @BindView(R.id.fina_timeTv)
        public TextView timeTv;
        @BindView(R.id.fina_timeBTv)
        public TextView timeBTv;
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

        public ZaoBaoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        @Override
        public void bindData(final InfoNewsBean item) {
            news = item;
            // A fresh click wrapper is set on the root on each bind. onClick then reports
            // whichever item was stored last in news.
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);

            // When split time parts exist, part 2 goes to the day text with a day suffix and part
            // 1 to the month text after a slash. Otherwise the day text is hidden and the relative
            // time is shown.
            if(item.getPubTimeStrSplit() != null){
                timeBTv.setVisibility(View.VISIBLE);
                timeBTv.setText(item.getPubTimeStrSplit()[2] + "日");
                timeTv.setText(" / " + item.getPubTimeStrSplit()[1] + "月");
            }else{
                timeBTv.setVisibility(View.GONE);
                timeTv.setText(item.getTime_ago());
            }

            // More than two messages show the first three. Exactly two hide the third line and its
            // image, and one hides the second and third. With zero messages nothing is changed, so
            // a recycled row keeps its earlier texts and visibility. The first line's visibility
            // is never changed.
            if(item.getZaobao_descHandler().size() > 2){
                zaobaoMsga.setText(item.getZaobao_descHandler().get(0));
                zaobaoMsgb.setText(item.getZaobao_descHandler().get(1));
                zaobaoMsgc.setText(item.getZaobao_descHandler().get(2));
                zaobaoMsgb.setVisibility(View.VISIBLE);
                zaobaoMsgbLine.setVisibility(View.VISIBLE);
                zaobaoMsgc.setVisibility(View.VISIBLE);
                zaobaoMsgcLine.setVisibility(View.VISIBLE);
            }else if(2 == item.getZaobao_descHandler().size()){
                zaobaoMsga.setText(item.getZaobao_descHandler().get(0));
                zaobaoMsgb.setText(item.getZaobao_descHandler().get(1));
                zaobaoMsgb.setVisibility(View.VISIBLE);
                zaobaoMsgbLine.setVisibility(View.VISIBLE);
                zaobaoMsgc.setVisibility(View.GONE);
                zaobaoMsgcLine.setVisibility(View.GONE);
            }else if(1 == item.getZaobao_descHandler().size()){
                zaobaoMsga.setText(item.getZaobao_descHandler().get(0));
                zaobaoMsgb.setVisibility(View.GONE);
                zaobaoMsgbLine.setVisibility(View.GONE);
                zaobaoMsgc.setVisibility(View.GONE);
                zaobaoMsgcLine.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // There is no null check, so the listener must be set before the first tap.
            itemClickListener.onNewsClick(v, news);
        }
    }

	/**
	 * Tag strip row. It shares tagAdapter and selectedTagIndex with every other domain row.
	 */
	class DomainViewHolder extends BaseMulViewHolder<InfoNewsBean> {
        private InfoNewsBean news;
		View rootView;

		@BindView(R.id.fida_earlyClass)
		public TagFlowLayout earlyClass;
		/**
		 * The tag adapter this holder last gave its layout. It is compared with the shared one to
		 * choose between refreshing and rebuilding.
		 */
		private OtherProjectFragment.MyTagAdapter layoutTagAdapter;

		public DomainViewHolder(View itemView) {
			super(itemView);
			// Views are bound for every holder, so each tag layout can be given an adapter.
			ButterKnife.bind(this, itemView);
			rootView = itemView;
		}

		@Override
		public void bindData(final InfoNewsBean item) {
            news = item;
			// If this layout already shows the shared adapter, only the selection is refreshed. On
			// a first bind, or after another holder has replaced the shared adapter, a new one is
			// built from this item and becomes shared.
			if (tagAdapter != null && layoutTagAdapter == tagAdapter) {
				tagAdapter.setSelectedList(selectedTagIndex);
				tagAdapter.notifyDataChanged();
			} else {
				// The tags come from the domain item bound when this layout gets its adapter.
				// Later items on the same layout reuse this adapter and its data.
				tagAdapter = new OtherProjectFragment.MyTagAdapter(context, earlyClass, item.getAllDomains());
				tagAdapter.setSelectedList(selectedTagIndex);
				layoutTagAdapter = tagAdapter;
				earlyClass.setAdapter(tagAdapter);
				earlyClass.setOnTagClickListener(new TagFlowLayout.OnTagClickListener(){
					@Override
					public boolean onTagClick(View view, int position, FlowLayout parent) {
						// Stored for the whole adapter, so the next bind of any domain row
						// reselects this tag.
						selectedTagIndex = position;

						// Tag 0 is reported with an empty name, and tag n uses entry n - 1 of
						// getDomainsList; tag 3, for example, sends entry 2's name. news is read
						// at tap time, so the item passed is the one this holder bound last.
						itemClickListener.onDomainClick(view, position,
                                0 == position ? "" : news.getDomainsList().get(position - 1).getName(), news);

						return true;
					}
				});
			}
		}
	}

    /**
     * News row that shows either a small thumbnail layout (types 0 and 1) or a big image layout
     * (types 2 and 3), and tracks read state per post.
     */
    class ContentViewHolder extends BaseMulViewHolder<InfoNewsBean> implements View.OnClickListener {
        View rootView;

        private BaseViewOnClickListener clickListener;
        private InfoNewsBean news;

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

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
			// The thumbnail size comes from a 380 by 228 base. The big poster is the screen width
			// minus 15 dp per side, with a height of 0.4 of that; at 45 px for 15 dp on a 1080 px
			// screen this gives 990 by 396.
			HC_Screen.setScaledSize(posterIv, 380, 228);
			HC_Screen.setViewSize(posterBigIv, HC_Screen.screenWidth - DensityUtil.dp2px(15) * 2,
					(int)((HC_Screen.screenWidth - DensityUtil.dp2px(15) * 2) * 0.4));
        }

        @Override
        public void bindData(final InfoNewsBean item) {
            news = item;
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
			// 已读判断
			String key = "https://www.lieyunpro.com/api/v4/post?id=" + news.getId();
			// A stored true under this post's key greys the title; otherwise it is black. Both
			// cases set a colour, so a recycled row never keeps the other one.
			if (SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean(key)) {
				titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
			} else {
				titleTv.setTextColor(context.getResources().getColor(R.color.text_color_blackblack));
			}
            // Any type other than 0 to 3 only updates the title colour and the click target, and
            // leaves the rest as the previous bind set it.
            if(item.getType() == 0){
				// 文章
				String prefix = "";
                // The prefix grows as the first tag and then the second, each followed by two
                // spaces. With both flags set, it holds both in that order.
                if(1 == item.getIs_dujia()){
                    prefix = "独家" + "  ";
                }
				if(1 == item.getIs_shoufa()){
					prefix = prefix + "首发" + "  ";
				}
				String title = prefix + item.getPost_title();

				// strs, colorsPrefix and colorsPrefixBg are parallel arrays: keyword i gets text
				// colour i and background colour i, at a 13 sp size.
				String[] strs = {"独家", "首发"};
				int[] colorsPrefix = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
				int[] colorsPrefixBg = {Color.parseColor("#febc48"), Color.parseColor("#f13b2f")};
				titleTv.setText(HighLightKeyWordUtil.highlightKeywordsWithSize(colorsPrefix, colorsPrefixBg, title, strs, DensityUtil.sp2px(context, 13)));

				// Small-image layout: the big poster, the big title and the type badge are hidden,
				// and the category row and time are shown.
				classType.setVisibility(View.GONE);
				posterBigIv.setVisibility(View.GONE);
                titleBigTv.setVisibility(View.GONE);
                classRoot.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.VISIBLE);

                classTv.setText(item.getTypeDomainString());
                timeTv.setText(item.getTime_ago());

				GlideApp.with(context)
						.applyDefaultRequestOptions(new RequestOptions().circleCrop().
								error(R.drawable.home_list_img_default).centerCrop())
						.load(item.getPoster())
						.apply(GlideUtil.smallImageStyle(context, 4))
						.into(posterIv);
            }else if(1 == item.getType()){
				// 推广

				titleTv.setText(item.getTitle());

				// Promotion rows hide the time and show the badge beside a fixed label.
				timeTv.setVisibility(View.GONE);
				posterBigIv.setVisibility(View.GONE);
				titleBigTv.setVisibility(View.GONE);
				classRoot.setVisibility(View.VISIBLE);
				classType.setVisibility(View.VISIBLE);
				classTv.setText("推广");

				GlideApp.with(context)
						.applyDefaultRequestOptions(new RequestOptions().circleCrop().
								error(R.drawable.home_list_img_default).centerCrop())
						.load(item.getThumbpath())
						.apply(GlideUtil.smallImageStyle(context, 4))
						.into(posterIv);
			} else if(2 == item.getType() || 3 == item.getType()){
				// 大图
                posterBigIv.setVisibility(View.VISIBLE);
                titleBigTv.setVisibility(View.VISIBLE);
                classRoot.setVisibility(View.GONE);

                // Type 2 loads its thumbpath image, while type 3 loads poster and adds a
                // highlighted prefix.
                if(2 == item.getType()) {
					titleBigTv.setText(item.getTitle());

					GlideApp.with(context)
							.applyDefaultRequestOptions(new RequestOptions().circleCrop().
									error(R.drawable.home_list_img_default_02).centerCrop())
							.load(item.getThumbpath())
							.apply(GlideUtil.bigImageStyle(context, 4))
							.into(posterBigIv);
				}
				else if(3 == item.getType()) {
					String str = item.getName();
					// The prefix is added unless the name starts with it. indexOf returns 0 only
					// at the start, so a name holding it at index 5 is still prefixed.
					if (!item.getName().contains("晨光专题") || item.getName().indexOf("晨光专题") > 0) {
						str = "晨光专题" + "  " + item.getName();
					}

					// Only the prefix keyword is highlighted, in white on a blue background.
					titleBigTv.setText(HighLightKeyWordUtil.highlightKeywords(new int[]{Color.parseColor("#ffffff")},
								new int[]{Color.parseColor("#477ae4")}, str, new String[] { "晨光专题"}));

					GlideApp.with(context)
							.applyDefaultRequestOptions(new RequestOptions().circleCrop().
									error(R.drawable.home_list_img_default_02).centerCrop())
							.load(item.getPoster())
							.apply(GlideUtil.bigImageStyle(context, 4))
							.into(posterBigIv);
				}
            }
        }

        @Override
        public void onClick(View v) {
			// Marks this post as read under the same key bindData checks, and greys the title
			// right away instead of waiting for a rebind.
			SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(
					"https://www.lieyunpro.com/api/v4/post?id=" + news.getId(), true);
			titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));

            itemClickListener.onNewsClick(v, news);
        }
    }

    /**
     * Callbacks raised by the holders, for rows, banner pages and domain tags.
     */
    public interface OnItemClickListener {
		// 条目点击
		void onNewsClick(View item, InfoNewsBean infoNewsBean);
		// banner图点击
		void onBannerClick(int infoId);
		// 领域条目点击
		void onDomainClick(View item, int position, String domainName, InfoNewsBean curInfoNewsBean);
	}

    /**
     * 选择事件实现
     */
    public void setOnItemClickListener(InfoFragmentNewsAdapter.OnItemClickListener clickListener) {
        // Replaces any earlier listener. Holders read this field when a tap happens, so rows bound
        // before this call also report to the new listener.
        this.itemClickListener = clickListener;
    }
}
