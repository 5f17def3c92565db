/*
 * Shows a paged, pull-to-refresh list of news items fetched by a fixed keyword, and opens a detail
 * screen when an item is tapped. onAttach stores the context and the host listener. onCreateView
 * then inflates the layout, builds the presenter and wires the list, which starts the first search
 * for page 1. The presenter reports back through the contract methods: showNewsList appends
 * results to mInfoList, the list handed to the adapter. The page counter mPage is shared by the
 * retry, refresh and load-more handlers, and tapping the cover image opens another activity.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.ClassNaviAttentionActivity;
import com.briraria.app.activity.InfoNewsDetailActivity;
import com.briraria.app.adapter.EarlyFragmentHeaderAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.controller.BasePresenter;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link PureEarlyProjectFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PureEarlyProjectFragment extends BaseFragment implements InfoNewsControlContract.View, View.OnClickListener {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * These view fields are filled by PureEarlyProjectFragment_ViewBinding's constructor and set
     * back to null by its unbind, so they are only usable between those two points.
     */
    @BindView(R.id.aep_earlyRoot)
    public ConstraintLayout earlyRoot;
    @BindView(R.id.aep_contentRoot)
    public ConstraintLayout contentRoot;
    @BindView(R.id.aep_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.aep_xrerecycleView)
    public RecyclerView xrerecycleView;
    @BindView(R.id.aep_coverRoot)
    public ConstraintLayout coverRoot;
    @BindView(R.id.aep_coverIv)
    public ImageView coverIv;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private Context mContext;
    private OnFragmentInteractionListener mListener;
    private EarlyFragmentHeaderAdapter mAdapter = null;
    private InfoNewsControlContract.Presenter mPresenter;
    private View mRootView;
    /**
     * 1-based page number sent with every search. Retry and refresh reset it to 1, and load-more
     * increments it before the request.
     */
    private int mPage = 1;
    /**
     * Passed to the adapter in initList and changed in place, never replaced: showNewsList adds to
     * it and finishLoadMore empties it.
     */
    private List<InfoNewsBean> mInfoList = new ArrayList<>();

    public PureEarlyProjectFragment() {
        // Required empty public constructor
    }

    /**
     * Needs mContext, mRootView and mPresenter already set, which onAttach, onCreateView and
     * initPresenter do first. It ends by firing the first request.
     */
    private void initList() {
        // The state view's retry button restarts from page 1 with the same query as the initial
        // load.
        super.initStateViewWithRetry(mContext, mRootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPage = 1;
                mPresenter.searchNews(mPage, "早期项目", true, 1);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(layoutManager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        // Receives mInfoList itself, which the contract callbacks below later modify in place.
        mAdapter = new EarlyFragmentHeaderAdapter(mContext, mInfoList, null, 0);
        xrerecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new EarlyFragmentHeaderAdapter.OnItemClickListener() {
            @Override
            public void onTagPicked(int position) {
                Intent intent = new Intent(mContext, InfoNewsDetailActivity.class);
                intent.putExtra("id", position);
                intent.putExtra("html", "");
                startActivity(intent);
            }

            @Override
            public void onTagSelected(int position) {

            }

            @Override
            public void onItemClick(View view, InfoNewsBean data) {
                // Copies the item's fields into extras for InfoNewsDetailActivity. A null html
                // becomes an empty string, so the html extra is always a non-null string.
                Intent intent = new Intent(mContext, InfoNewsDetailActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("time", data.getTime_ago());
                intent.putExtra("html", data.getHtml() != null ? data.getHtml() : "");
                intent.putExtra("title", data.getPost_title());
                intent.putExtra("modified_at", data.getModified_at());
                intent.putExtra("like_count", data.getLike_count());
                intent.putExtra("is_like", data.getIs_like());
                intent.putExtra("app_share_pic_content", data.getApp_share_pic_content());
                intent.putExtra("is_fav", data.getIs_fav());
                intent.putExtra("post_author", data.getPost_author());
                intent.putExtra("words_num", data.getWords_num());
                intent.putExtra("reading_time", data.getReading_time());
                intent.putExtra("poster", data.getPoster());
                intent.putExtra("author_display_name", data.getAuthor_display_name());
                intent.putExtra("author_user_avatar", data.getAuthor_user_avatar());
                // These casts require getCatList and getImgsList to return ArrayList instances, or
                // a ClassCastException is thrown. putParcelableArrayListExtra also needs the image
                // items to be Parcelable.
                ArrayList<String> cats = (ArrayList<String>) data.getCatList();
                intent.putStringArrayListExtra("categorys_need_show", cats);
                ArrayList imgs = (ArrayList) data.getImgsList();
                intent.putParcelableArrayListExtra("imgList", imgs);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, InfoNewsBean data) {

            }
        });
        // With auto load-more on, scrolling to the end of the list triggers onLoadMore without a
        // manual pull.
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances the page before asking for it, e.g. from 1 to 2 on the first load-more,
                // so the presenter is sent the next page number.
                mPage++;
                mPresenter.searchNews(mPage, "早期项目", true, 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-down restarts paging from page 1 with the same query.
                mPage = 1;
                mPresenter.searchNews(mPage, "早期项目", true, 1);
            }
        });
        // Initial load, run once each time the view is created.
        mPage = 1;
        mPresenter.searchNews(mPage, "早期项目", true, 1);
    }

    private void initPresenter() {
        // Created here, before initList runs, because initList's first search and its handlers all
        // call mPresenter.
        mPresenter = new InfoNewsControlPresenter(this);
        // Routes clicks on the bound views to this fragment's onClick; coverIv is the only view
        // registered.
        super.initOnClickEvent(this);
        super.bindClickViews(coverIv);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PureEarlyProjectFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static PureEarlyProjectFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle so the framework can restore them when it recreates the
        // fragment with the empty constructor.
        PureEarlyProjectFragment fragment = new PureEarlyProjectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showNewsList(List<InfoNewsBean> list) {
        // Appends the new page to the shared list and redraws every row. An empty page leaves the
        // rows as they were but still triggers the full redraw.
        mInfoList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing() {
        // The int is SmartRefreshLayout's delay in milliseconds before the load-more footer is
        // closed.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        // Same one-millisecond delay, here for closing the pull-down refresh header.
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void finishRefresh() {
        // Steps the page back by one without going below zero. For example, page 3 becomes 2, so
        // the next load-more asks for page 3 again.
        if(mPage > 0) mPage--;
    }

    @Override
    public void finishLoadMore() {
        // Empties the shared list, so the next showNewsList fills it from scratch and then calls
        // notifyDataSetChanged.
        mInfoList.clear();
    }

    @Override
    public void onPageLoaded(int page) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement OnFragmentInteractionListener. Attaching to any other
        // context fails at once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; any id other than the cover image's falls through and is ignored.
        switch (v.getId()) {
            case R.id.aep_coverIv:
                Intent intent = new Intent(getActivity(), ClassNaviAttentionActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = super.inflateView(inflater, container, R.layout.activity_early_project);
        // initPresenter must come before initList, which calls mPresenter.
        initPresenter();
        initList();

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down the adapter's listeners and the presenter as the view goes away. The null
        // checks allow for either field never having been assigned.
        if (mAdapter != null) mAdapter.releaseListeners();
        if (mPresenter != null) mPresenter.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the host reference dropped, notifyUri does nothing from this point on.
        mListener = null;
    }

    /**
     * 通知事件
     *
     * @param uri
     */
    public void notifyUri(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

}
