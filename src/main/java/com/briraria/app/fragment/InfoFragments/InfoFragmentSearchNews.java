/*
 * Shows news search results in a vertical RecyclerView and fetches further pages through
 * SmartRefreshLayout's load-more gesture. The host pushes results in: replaceNews swaps in a first
 * result set, resets the page counter to 1 and enables load-more, while applyKeywords only stores
 * keywords and turns load-more off. Each load-more increments page and asks the
 * InfoNewsControlPresenter for that page of the first keyword. The presenter answers through the
 * contract's View callbacks, which append rows, roll the counter back or end the animations.
 * newsList and adapter are created in onCreateView, so the public methods that touch them need the
 * view to exist first.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.activity.InfoNewsDetailActivity;
import com.briraria.app.adapter.InfoFragmentNewsSearchAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link InfoFragmentSearchNews#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InfoFragmentSearchNews extends BaseFragment implements InfoNewsControlContract.View{

    /**
     * Bundle keys that newInstance writes the two arguments under and onCreate reads them back
     * from.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener listener;

    private String TAG = "com.briraria.finance.fragment.InfoFragmentSearchNews";
    private View rootView = null;
    //recycler view
    @BindView(R.id.fisn_xrerecycleView)
    public RecyclerView xrerecycleView;
    /**
     * Built in onCreateView from newsList; the methods below change newsList and then call
     * notifyDataSetChanged on this adapter.
     */
    private InfoFragmentNewsSearchAdapter adapter = null;
    //smart refresh layout
    @BindView(R.id.fisn_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    //newslist
    private List<InfoNewsBean> newsList;
    /**
     * Host context saved in onAttach, used for the state view and for the detail-screen Intents.
     */
    private Context mContext;
    //客户端请求以及拉取相关的页数
    private int page = 1;
    //搜索关键词
    private String keyword = "";
    //控制器
    private InfoNewsControlContract.Presenter presenter;

    public InfoFragmentSearchNews() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment InfoFragmentSearchNews.
     */
    public static InfoFragmentSearchNews newInstance(String param1, String param2) {
        InfoFragmentSearchNews fragment = new InfoFragmentSearchNews();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empties the result list without notifying the adapter; the redraw only happens on the next
     * notifyDataSetChanged, such as the one in showNewsList.
     */
    @Override
    public void finishLoadMore() {
        this.newsList.clear();
    }

    /**
     * Steps the page counter back one but never below 0: after page 3 was requested the counter
     * returns to 2, so the next onLoadMore asks for page 3 again.
     */
    @Override
    public void finishRefresh() {
        if(this.page > 0){
            this.page = this.page - 1;
        }
    }

    /**
     * Appends rather than replaces, so load-more pages accumulate below the rows put in by
     * replaceNews.
     */
    @Override
    public void showNewsList(List<InfoNewsBean> listNews) {
        this.newsList.addAll(listNews);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Ends SmartRefreshLayout's load-more animation after a 1 ms delay.
     */
    @Override
    public void showRefreshing() {
        this.smartrefreshLayout.finishLoadMore(1);
    }

    /**
     * Ends the pull-to-refresh animation after a 1 ms delay.
     */
    @Override
    public void hideRefreshing() {
        this.smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void onPageLoaded(int pageNumber) {

    }

    /**
     * Throws a RuntimeException when the host does not implement OnFragmentInteractionListener, so
     * the cast below cannot fail.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = super.inflateView(inflater, container, R.layout.fragment_info_fragment_search_news);
        // The presenter exists from here on but is only called from onLoadMore, which cannot fire
        // until replaceNews enables load-more.
        presenter = new InfoNewsControlPresenter(this);
        initStateView(mContext, this.rootView);
        //初始化newslist
        newsList = new ArrayList<>();
        //创建LinearLayoutManager 对象,这里使用 LinearLayoutManager 是线性显示类似于 ListView
        // 如果是使用 GridLayoutManager 则是网格显示类似于 GridView
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(inflater.getContext());
        //设置 recyclerview 布局方式为纵向布局
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        xrerecycleView.setLayoutManager(mLayoutManager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(inflater.getContext(), LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        //创建适配器，并且设置
        this.adapter = new InfoFragmentNewsSearchAdapter(inflater.getContext(), this.newsList);
        xrerecycleView.setAdapter(this.adapter);
        //点击事件监听
        this.adapter.setOnItemClickListener(new InfoFragmentNewsSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, InfoNewsBean infoNewsBean) {
                //跳转操作
                Intent intent = new Intent(mContext, InfoNewsDetailActivity.class);
                // The detail screen receives the bean's id and an empty html extra.
                intent.putExtra("id" , infoNewsBean.getId());
                intent.putExtra("html" , "");
                startActivity(intent);
            }

            @Override
            public void onBannerClick(int position) {
                //跳转操作
                Intent intent = new Intent(mContext, InfoNewsDetailActivity.class);
                // Sends the adapter's position as the "id" extra, unlike onItemClick, which sends
                // the bean's id.
                intent.putExtra("id" , position);
                intent.putExtra("html" , "");
                startActivity(intent);
            }
        });
        //设置刷新相关内容
        this.smartrefreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh and load-more both start disabled; replaceNews is the only method that
        // turns load-more on, so no paging happens before a first result set arrives.
        this.smartrefreshLayout.setEnableRefresh(false);
        //设置smartrefreshlayout属性
        this.smartrefreshLayout.setEnableLoadMore(false);
        this.smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //下拉刷新不做处理
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // After replaceNews the counter is 1, so the first load-more requests page 2 for
                // the current keyword.
                page += 1;
                //加载更多数据，index+1
                presenter.loadNewsByTag(page, keyword,true);
            }
        });
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover onDestroyView running when onCreateView never built the adapter or
        // presenter.
        if(adapter != null){
            adapter.clearClickListeners();
        }
        if(presenter != null){
            presenter.stop();
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the host reference makes dispatchUri a no-op after detach.
        listener = null;
    }

    /**
     * Needs onCreateView to have run, because newsList and adapter are created there.
     */
    public void clearAdapter(){
        //清理已加载的数据
        this.newsList.clear();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * keywords must hold at least one element: index 0 becomes the paging keyword and the whole
     * array goes to the adapter. Load-more stays off until the next replaceNews.
     */
    public void applyKeywords(String[] keywords){
        this.smartrefreshLayout.setEnableLoadMore(false);
        this.keyword = keywords[0];
        this.adapter.setKeywords(keywords);
    }

    public void dispatchUri(Uri url){
        if (listener != null) {
            listener.onFragmentInteraction(url);
        }
    }

    /**
     * Starts a fresh result set: after three load-mores the counter is at 4, and this puts it back
     * to 1 so the next load-more asks for page 2. The list is cleared before addAll, and keywords
     * are set before notifyDataSetChanged so the redrawn rows use the new keywords.
     */
    public void replaceNews(List<InfoNewsBean> newsList , String[] keywords){
        this.page = 1;
        this.smartrefreshLayout.setEnableLoadMore(true);
        this.newsList.clear();
        this.newsList.addAll(newsList);
        this.keyword = keywords[0];
        this.adapter.setKeywords(keywords);
        this.adapter.notifyDataSetChanged();
    }
}
