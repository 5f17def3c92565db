/*
 * Feeds a RecyclerView of news flash entries. Header rows show a title, and content rows show a
 * time, a title, an intro, a horizontal strip of pictures, and link, share and fold controls.
 * getItemViewType returns each BaseMulDataModel's drawType, onCreateViewHolder uses it to pick the
 * header or content layout, and onBindViewHolder passes the model to bindData. A content row keeps
 * its fold state in the bean, so a recycled row shows that state again. Share and link taps go to
 * the CallBack.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.activity.ImageScrollingActivity;
import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.InfoFlashContentBean;
import com.briraria.app.bean.InfoFlashTitleBean;
import com.briraria.app.tools.AnimatorUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;

import java.util.ArrayList;
import java.util.List;

public class InfoFragmentFlashAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {
    /**
     * Stays null until setData is called, and getItemCount reads its size, so setData must run
     * before the RecyclerView queries the adapter.
     */
    private List<BaseMulDataModel> dataList;
    /**
     * Values of each model's getDrawType; onCreateViewHolder handles only these two.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CONTENT = 2;
    private Context context;
    private CallBack callBack;


    public InfoFragmentFlashAdapter(Context context) {
        this.context = context;
    }

    public List<BaseMulDataModel> getDataList() {
        return dataList;
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_info_flash_adapter_header, parent, false);
                return new ViewHolderOne(headerView);
            case TYPE_CONTENT:
                View contextView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_info_flash_adapter_content, parent, false);
                return new ViewHolderTwo(contextView);
        }
        return null;
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setData(List<BaseMulDataModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public InfoFragmentFlashAdapter setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getDrawType();
    }


    // 标题区
    static class ViewHolderOne extends BaseMulViewHolder<InfoFlashTitleBean> {

        @BindView(R.id.fifah_titleTv)
        public TextView titleTv;

        public ViewHolderOne(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Header rows only show the title of an InfoFlashTitleBean and take no clicks.
         */
        @Override
        public void bindData(InfoFlashTitleBean bean) {
            titleTv.setText(bean.getTitle());
        }
    }


    // 内容区域
    class ViewHolderTwo extends BaseMulViewHolder<InfoFlashContentBean> implements View.OnClickListener {
        @BindView(R.id.fifac_timeTv)
        public TextView timeTv;
        @BindView(R.id.fifac_contentTitle)
        public TextView contentTitle;
        @BindView(R.id.fifac_content)
        public TextView content;
        @BindView(R.id.fifac_contentRv)
        public RecyclerView contentRv;
        @BindView(R.id.fifac_contentLinker)
        public ImageView contentLinker;
        @BindView(R.id.fifac_shareBtn)
        public ImageView shareBtn;
        @BindView(R.id.fifac_contentCP)
        public ImageView contentCP;
        @BindView(R.id.fifac_contentCPTv)
        public TextView contentCPTv;
        @BindView(R.id.fifac_contentGoodRoot)
        public ConstraintLayout contentGoodRoot;
        /**
         * The bean last bound. onClick flips its open flag and bindData reads the flag back, so
         * the fold state outlasts recycling.
         */
        private InfoFlashContentBean bean;
        private BaseViewOnClickListener clickListener;
        /**
         * The same list object is given to picAdapter, so bindData refreshes the pictures by
         * clearing and refilling this list instead of making a new adapter.
         */
        private List<String> pics = new ArrayList<>();
        private InfoFlashPicRvAdapter picAdapter;
        /**
         * The layout's own bottom margin, read once in the constructor before any bind changes it,
         * so that entries not at the end can restore it on a recycled holder.
         */
        private int defaultBottomMargin;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBottomMargin = ((ViewGroup.MarginLayoutParams) contentGoodRoot.getLayoutParams()).bottomMargin;
        }

        @Override
        public void bindData(InfoFlashContentBean infoFlashContentBean) {
            this.bean = infoFlashContentBean;

            // Items flagged as the end of the list get the extra bottom margin; others get the layout's own back.
            if (bean.isbIsEnd()) {
                HC_Screen.setMargins(contentGoodRoot, -10000, -10000, -10000, 40);
            } else {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentGoodRoot.getLayoutParams();
                lp.bottomMargin = defaultBottomMargin;
                contentGoodRoot.setLayoutParams(lp);
            }
            // 分析内容并填充
            String time = bean.getTime().substring(11, 16);
            // The time shown is the five characters at indices 11 to 15 of getTime(), so that
            // string needs at least 16 characters or substring throws.
            timeTv.setText(time);

            // Only bIsHot equal to 1 puts "热 " in front of the title and passes it to
            // HighLightKeyWordUtil with the keyword "热" and two colours; any other value shows the
            // plain title.
            if (infoFlashContentBean.getbIsHot() == 1) {
                String string = "热 " + infoFlashContentBean.getTitle();
                contentTitle.setText(HighLightKeyWordUtil.highlightKeywords(new int[]{Color.parseColor("#ffffff")},
                        new int[]{Color.parseColor("#febc48")},
                        string,
                        new String[]{"热"}));
            } else {
                contentTitle.setText(infoFlashContentBean.getTitle());
            }
            content.setText(infoFlashContentBean.getIntro());

            // 分析图片
            if (picAdapter == null) {
                // The picture adapter, its horizontal layout manager and its click listener are
                // made once per holder and reused on later binds.
                picAdapter = new InfoFlashPicRvAdapter(context, pics);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                contentRv.setLayoutManager(manager);
                contentRv.setAdapter(picAdapter);
                picAdapter.setOnItemClickListener(new InfoFlashPicRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, List<String> urls, int position) {
                        ArrayList<String> list = new ArrayList<>();
                        // Each URL keeps only the part before its first '?', so "a/b.jpg?w=100"
                        // becomes "a/b.jpg". Every URL needs a '?', because indexOf returns -1
                        // without one and substring(0, -1) throws.
                        for (int i = 0; i < urls.size(); i++) {
                            String s = urls.get(i).substring(0, urls.get(i).indexOf("?"));
                            list.add(s);
                        }

                        // The shortened list and the tapped index go to ImageScrollingActivity in
                        // a Bundle under "list_image" and "index", and that Bundle is stored in
                        // the extra "bundle".
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("list_image", list);
                        bundle.putInt("index", position);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(context, ImageScrollingActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else {
                contentRv.setAdapter(picAdapter);
            }
            // Refilled from the bean on every bind, so a recycled row does not show the previous
            // entry's pictures; a null or empty list leaves the strip empty.
            pics.clear();
            if (infoFlashContentBean.getPics() != null && infoFlashContentBean.getPics().size() > 0)
                pics.addAll(infoFlashContentBean.getPics());
            picAdapter.notifyDataSetChanged();
            // A folded entry hides the intro and pictures and labels the toggle with letter_open.
            // An unfolded entry shows the intro, and it shows the picture strip only when there
            // are pictures.
            if (!bean.isbIsOpen()) {
                content.setVisibility(View.GONE);
                contentRv.setVisibility(View.GONE);
                contentCPTv.setText(context.getResources().getString(R.string.letter_open));
            } else {
                content.setVisibility(View.VISIBLE);
                if (infoFlashContentBean.getPics() != null && infoFlashContentBean.getPics().size() > 0)
                    contentRv.setVisibility(View.VISIBLE);
                else
                    contentRv.setVisibility(View.GONE);
                contentCPTv.setText(context.getResources().getString(R.string.letter_close));
            }
            // Passes the open flag with contentCP to AnimatorUtil.rotateView on every bind, so a
            // recycled row matches its bean.
            AnimatorUtil.rotateView(contentCP, bean.isbIsOpen());

            // INVISIBLE keeps the link button's space in the layout when the URL is null or empty.
            if (infoFlashContentBean.getUrl() == null || infoFlashContentBean.getUrl().equals(""))
                contentLinker.setVisibility(View.INVISIBLE);
            else
                contentLinker.setVisibility(View.VISIBLE);

            // One listener per bind is shared by the six clickable views, and onClick tells them
            // apart by view id.
            clickListener = new BaseViewOnClickListener(this);
            contentLinker.setOnClickListener(clickListener);
            shareBtn.setOnClickListener(clickListener);
            content.setOnClickListener(clickListener);
            contentCP.setOnClickListener(clickListener);
            contentCPTv.setOnClickListener(clickListener);
            contentTitle.setOnClickListener(clickListener);
        }


        @Override
        public void onClick(View v) {
            // Title, intro, contentCP and its label all toggle the fold state. The views change
            // first, based on the current flag, and then the flag flips; for example, an open
            // entry is hidden and its flag becomes false.
            switch (v.getId()) {
                case R.id.fifac_contentTitle:
                case R.id.fifac_content:
                case R.id.fifac_contentCP:
                case R.id.fifac_contentCPTv:
                    if (bean.isbIsOpen()) {
                        content.setVisibility(View.GONE);
                        contentRv.setVisibility(View.GONE);
                        contentCPTv.setText(context.getResources().getString(R.string.letter_open));

                    } else {
                        content.setVisibility(View.VISIBLE);
                        contentRv.setVisibility(View.VISIBLE);
                        contentCPTv.setText(context.getResources().getString(R.string.letter_close));
                    }
                    bean.setbIsOpen(!bean.isbIsOpen());
                    AnimatorUtil.rotateView(contentCP, bean.isbIsOpen());
                    break;
                case R.id.fifac_shareBtn:
                    // Share and link taps call callBack, which must be set with setCallBack before
                    // such a tap.
                    callBack.onShare(bean.getId(), bean.getTitle(), bean.getTime_ago(), bean.getUrl(), bean.getIntro());
                    break;

                case R.id.fifac_contentLinker:
                    callBack.onTitleClick(bean.getUrl());
                    break;
            }
        }
    }

    /**
     * Receives link and share events. ViewHolderTwo is a non-static inner class, which lets it
     * reach this adapter's callBack and context.
     */
    public interface CallBack {
        void onLinkClick(String url);

        void onTitleClick(String url);

        void onShare(int id, String title, String timeAgo, String url, String intro);
    }
}
