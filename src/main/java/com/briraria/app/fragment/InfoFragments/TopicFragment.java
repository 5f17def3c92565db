/*
 * Shows a paged, vertically scrolling list of topic entries loaded through a presenter, with
 * pull-to-refresh and automatic load-more at the bottom. onCreateView inflates the layout through
 * the base class, creates the presenter and then calls initViews, which wires the recycler view,
 * adapter and refresh layout and requests page 1. The presenter answers through the TopicView
 * callbacks: showTopicList appends rows and redraws, showRefreshing and hideRefreshing close the
 * refresh layout's footer and header, finishRefresh steps pageIndex back and finishLoadMore
 * empties the list. The host activity must implement OnFragmentInteractionListener, or attaching
 * fails.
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

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.SeminarActivity;
import com.briraria.app.adapter.TopicFragmentAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.TopicListBean;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends BaseFragment implements InfoNewsControlContract.TopicView {

    /**
     * Bundle keys that newInstance writes the two strings under and onCreate reads them back from.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    private OnFragmentInteractionListener listener;


    /**
     * Host context saved in onAttach; the layout manager, adapter, state view and row-click intent
     * all use it.
     */
    private Context context;

    private View rootView = null;

    /**
     * 界面初始化相关的变量
     */
    @BindView(R.id.fttp_xrerecycleView)
    public RecyclerView xrerecycleView;


    /**
     * Butter Knife only fills non-private fields, so both bound views stay public for the binder
     * class in this package.
     */
    @BindView(R.id.fttp_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;


    /**
     * Backing list handed to the adapter when it is built; showTopicList appends to it and
     * finishLoadMore clears it.
     */
    private List<TopicListBean> topicList = new ArrayList<>();


    private TopicFragmentAdapter adapter;


    /**
     * 页面初始化
     */
    private void initViews() {

        // Retry on the error state restarts from page 1 and passes false, like the first load,
        // while pull-to-refresh and load-more pass true.
        super.initStateViewWithRetry(context,this.rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                pageIndex = 1;

                presenter.loadJoinList(pageIndex,false);
            }
        });



        //1.定义管理器
        LinearLayoutManager managers = new LinearLayoutManager(context);
        managers.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(managers);

        // A tapped row opens SeminarActivity with the item's id as an int; Integer.parseInt throws
        // NumberFormatException if getId() is not a decimal integer string.
        adapter = new TopicFragmentAdapter(context, topicList, new TopicFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TopicListBean data) {
                Intent intent = new Intent(context, SeminarActivity.class);
                intent.putExtra("id",Integer.parseInt(data.getId()));
                startActivity(intent);
            }
        });



        xrerecycleView.setAdapter(adapter);
        // With auto load-more on, scrolling to the end of the list fires onLoadMore without the
        // user having to pull up.
        smartrefreshLayout.setEnableAutoLoadMore(true);

        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Advances to the next page before asking for it; after the first load pageIndex
                // is 1, so the first scroll to the bottom requests page 2.
                pageIndex++;


                presenter.loadJoinList(pageIndex,true);


            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always starts again from the first page.
                pageIndex = 1;

                presenter.loadJoinList(pageIndex,true);
            }

        });

        // pageIndex starts at 0 in its declaration, so it is set to 1 before the first request.
        pageIndex = 1;
        presenter.loadJoinList(pageIndex,false);
    }

    /**
     * Page number of the latest request, counted from 1; the retry, empty-retry, refresh and
     * load-more paths all read and write it.
     */
    private int pageIndex = 0;

    private InfoNewsControlPresenter presenter;
    /**
     * Must run before initViews, which calls presenter.loadJoinList at its end.
     */
    private void initPresenter(){
        presenter = new InfoNewsControlPresenter(this);
    }

    public TopicFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TopicFragment.
     */
    public static TopicFragment newInstance(String param1, String param2) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The arguments bundle is kept by the framework and handed back when the fragment is
        // recreated, which is why the strings travel this way and not through the constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPageLoaded(int currentPageIndex) {
        // Each loaded page installs an empty-state click handler that reloads from page 1.
        super.setEmptyRetry(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                pageIndex = 1;
                presenter.loadJoinList(pageIndex,false);
            }
        });
    }

    @Override
    public void finishLoadMore() {


        // Empties the backing list, so the next showTopicList fills it from scratch.
        topicList.clear();

    }

    @Override
    public void finishRefresh() {

        // Steps back one page without going below 0: pageIndex 3 becomes 2, and 0 stays 0.
        if(pageIndex > 0){
            pageIndex--;
        }
    }

    @Override
    public void showTopicList(List<TopicListBean> topicListBeans) {
        // Appends rather than replaces, so pages pile up in order: page 1 followed by page 2 shows
        // both.
        topicList.addAll(topicListBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing() {
        // finishLoadMore(1) closes the load-more footer after a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        // finishRefresh(1) closes the pull-to-refresh header after a 1 ms delay.
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        // The host activity must implement the listener; otherwise attaching throws a
        // RuntimeException that names the context.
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
        // getArguments() is null when the fragment was built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // Inflate the layout for this fragment
        rootView =super.inflateView(inflater, container, R.layout.fragment_topic);

        // The presenter is created first because initViews uses it at once.
        initPresenter();

        initViews();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the activity reference turns forwardUri into a no-op once the fragment is
        // detached.
        listener = null;
    }

    /**
     * Passes the given URI on to the hosting activity.
     */
    public void forwardUri(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }


}
