/*
 * Shows one flash news item: its title, intro text, time, an optional link and a list of related
 * short items. initData creates the presenter, and initView reads the id extra and asks the
 * presenter to load the detail. The presenter replies through showFlashDetail, which fills the
 * views and appends the related items to briefList, the list the adapter renders. Because initView
 * creates briefList and the adapter after issuing the load, the reply has to come after initView
 * returns. Tapping a related item opens another copy of this screen for that item, and the share
 * icon opens InfoDSharePicActivity.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.adapter.InfoFlashBBAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.InfoFlashDetailBean;
import com.briraria.app.controller.InfoFlashDetailControlContact;
import com.briraria.app.controller.presenter.InfoFlashDetailControlPresenter;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.ui.FullyLinearLayoutManager;
import com.briraria.app.ui.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯详情
 */

public class InfoFlashDetailsActivity extends BaseSwipeBackTitleActivity implements InfoFlashDetailControlContact.View, View.OnClickListener {

    @BindView(R.id.aifd_detailTitle)
    public TextView detailTitle;
    @BindView(R.id.aifd_detailTime)
    public TextView detailTime;
    @BindView(R.id.aifd_contentLinker)
    public ImageView contentLinker;
    @BindView(R.id.aifd_contentShare)
    public ImageView conentShare;
    @BindView(R.id.aifd_detailContent)
    public TextView detailContent;
    @BindView(R.id.aifd_detailRv)
    public RecyclerView detailRv;

    private int newsId;
    /**
     * Set by showFlashDetail. onClick reads the link and the id from it, so both clicks rely on a
     * loaded detail.
     */
    private InfoFlashDetailBean detailBean = null;
    private InfoFlashBBAdapter adapter = null;
    /**
     * The same list instance the adapter holds; it is filled in place and the adapter is notified,
     * never replaced.
     */
    private List<InfoFlashDetailBean.InfoFlashDetailBeanContent> briefList = null;

    private InfoFlashDetailControlContact.Presenter presenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.inflateContent(R.layout.activity_info_flash_details);
        super.setTitleText("快讯");
        super.setBackClickEvent(new onClickEvent() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick() {  }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and clearing make the presenter stop only once.
        if(presenter != null) {
            presenter.stop();
            presenter = null;
        }
    }

    @Override
    public void registerEvent(View root) {
        super.initOnClickEvent(this);
        super.bindClickViews(conentShare, contentLinker);
    }

    @Override
    public void showFlashDetail(InfoFlashDetailBean bean) {
        detailBean = bean;

        // Hot items get a prefix: for title "X" the text becomes "热 X". The keyword passed for
        // highlighting is the prefix without its trailing space, so that mark is drawn in #febc48
        // and the rest in #ffffff.
        if(bean.getNews().getIs_hot().equals("1")) {
            String keyword = "热 ";
            String totalString = keyword + bean.getNews().getTitle();
            int[] txtColor = { Color.parseColor("#ffffff") };
            int[] keywordColor = { Color.parseColor("#febc48") };
            detailTitle.setText(HighLightKeyWordUtil.highlightKeyWords(txtColor, keywordColor, totalString, new String[]{ keyword.substring(0, keyword.length()-1) }));
        } else {
            detailTitle.setText(bean.getNews().getTitle());
        }

        detailContent.setText(bean.getNews().getIntro());
        detailTime.setText(bean.getNews().getTime());

        // The link icon is shown only for a non-empty URL; this method never hides it again.
        if(bean.getNews().getUrl() != null && !bean.getNews().getUrl().equals("") )
            contentLinker.setVisibility(View.VISIBLE);

        // Items are appended, so a second reply on the same screen would add its items after the
        // first set.
        briefList.addAll(bean.getNew_brief());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aifd_contentLinker:
                Uri uri = Uri.parse(detailBean.getNews().getUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.aifd_contentShare:
                Intent intent = new Intent(this, InfoDSharePicActivity.class);
                // InfoDSharePicActivity reads pageId with getStringExtra and parses it, so this id
                // must be sent as a digit string; type is sent empty.
                intent.putExtra("pageId", detailBean.getNews().getId());
                intent.putExtra("type", "");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initView(View root) {
        Bundle bundle = getIntent().getExtras();
        newsId = bundle.getInt("id");
        // Retry repeats the same load with the stored id.
        super.initStateViewWithRetry(this, () -> {
            presenter.loadFlashDetail(newsId);
        });
        //数据接口查询
        presenter.loadFlashDetail(newsId);
        briefList = new ArrayList<>();

        adapter = new InfoFlashBBAdapter(this, briefList);
        adapter.setOnItemClickListener((view, content, pos) -> {
            Intent intent = new Intent(InfoFlashDetailsActivity.this, InfoFlashDetailsActivity.class);
            // The item's id is a string and is parsed here because this screen reads "id" with
            // getInt.
            intent.putExtra("id", Integer.parseInt(content.getId()));
            startActivity(intent);
        });

        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 30, R.color.me_white));
        detailRv.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        detailRv.setNestedScrollingEnabled(false);
        detailRv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter = new InfoFlashDetailControlPresenter(this);
    }

}
