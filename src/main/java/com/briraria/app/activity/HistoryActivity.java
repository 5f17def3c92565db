/*
 * Shows the browsing history as a vertical news list. Each page of BrowseKey records from
 * BrowseKeyHelper is turned into InfoNewsBean items and added to newsList: page 0 in initView, and
 * one more page on each load-more. Pull-to-refresh is switched off. Tapping an item opens either
 * the in-app news detail or an external link page, depending on its type.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.adapter.InfoFragmentNewsAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.BrowseKey;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.greendao.presenter.BrowseKeyHelper;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseSwipeBackTitleActivity {

    @BindView(R.id.ac_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;

    @BindView(R.id.ac_allPagesRv)
    public RecyclerView allPagesRv;

    private InfoFragmentNewsAdapter adapter=null;
    private List<InfoNewsBean> newsList=new ArrayList<>();
    /**
     * Index of the last history page read. initView reads page 0, and each load-more adds one
     * before reading.
     */
    private int pageIndex=0;

    @Override
    public void finish() {
        super.finish();
        // The screen leaves with the top_out animation, and the screen beneath gets no enter
        // animation.
        overridePendingTransition(0, R.anim.top_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initLayout(R.layout.activity_collection);
        super.setTitleText("浏览历史");
    }

    @Override
    public void registerEvent(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(View view){

        List<BrowseKey> browseKeys= BrowseKeyHelper.getPage(pageIndex);
        if(null!=browseKeys){
            for(BrowseKey browseKey : browseKeys){
                InfoNewsBean infoNewsBean=new InfoNewsBean();
                // The stored page id must be a decimal integer; anything else makes parseInt throw
                // NumberFormatException and stops the list from being built.
                infoNewsBean.setId(Integer.parseInt(browseKey.getPageId()));
                infoNewsBean.setPoster(browseKey.getImg());
                infoNewsBean.setResultTypeString(browseKey.getTag());
                infoNewsBean.setPost_title(browseKey.getTitle());
                newsList.add(infoNewsBean);
            }
        }

        // Only load-more is active, so the empty onRefresh is not reached while refresh is
        // disabled.
        smartrefreshLayout.setEnableRefresh(false);
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index moves on even when the page comes back null, so a later load-more asks
                // for the next page rather than retrying this one.
                pageIndex++;
                List<BrowseKey> browseKeys= BrowseKeyHelper.getPage(pageIndex);
                if(null!=browseKeys){
                    for(BrowseKey browseKey : browseKeys){
                        InfoNewsBean infoNewsBean=new InfoNewsBean();
                        infoNewsBean.setId(Integer.parseInt(browseKey.getPageId()));
                        infoNewsBean.setPoster(browseKey.getImg());
                        infoNewsBean.setResultTypeString(browseKey.getTag());
                        infoNewsBean.setPost_title(browseKey.getTitle());
                        newsList.add(infoNewsBean);
                    }
                    // The adapter is notified only when a page came back; it is assigned further
                    // down in initView, before any load-more can run.
                    adapter.notifyDataSetChanged();
                }
                // Ends the loading state after a 1000 ms delay, whether or not anything was added.
                smartrefreshLayout.finishLoadMore(1000);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allPagesRv.setLayoutManager(layoutManager);
        // Draws a 3-unit divider in the line_gray colour between rows.
        allPagesRv.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        adapter=new InfoFragmentNewsAdapter(this,newsList );
        allPagesRv.setNestedScrollingEnabled(false);
        allPagesRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new InfoFragmentNewsAdapter.OnItemClickListener() {
            @Override
            public void onBannerClick(int newsId) {
                Intent intent=new Intent(HistoryActivity.this, InfoNewsDetailActivity.class);
                intent.putExtra("id",newsId);
                intent.putExtra("html","");
                startActivity(intent);
            }

            @Override
            public void onNewsClick(View view, InfoNewsBean itemData) {
                // Type 0 is a news article, opened by id with an empty html extra. Any other type
                // opens its link in the external page and uses the title as page title, share
                // title and share text.
                if(itemData.getType()==0) {
                    Intent intent = new Intent(HistoryActivity.this, InfoNewsDetailActivity.class);
                    intent.putExtra("id", itemData.getId());
                    intent.putExtra("html", "");
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(HistoryActivity.this, ExternalLinkerDetailActivity.class);
                    intent.putExtra("html",itemData.getLink());
                    intent.putExtra("title",itemData.getTitle());
                    intent.putExtra("share_title",itemData.getTitle());
                    intent.putExtra("share_content",itemData.getTitle());
                    startActivity(intent);
                }
            }

            @Override
            public void onDomainClick(View view, int position, String text, InfoNewsBean itemData) {
            }
        });
    }

    @Override
    public void initData(){

    }
}
