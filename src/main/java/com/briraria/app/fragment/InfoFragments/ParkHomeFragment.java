/*
 * Shows a home screen with two horizontal lists, parks and projects, both filled from one
 * presenter result, plus links to a park list, a company list and an apply page. onCreateView
 * builds the presenter, then the lists and the refresh layout, and then registers click handling.
 * initViews makes the first loadParkSearch request, and pull-to-refresh makes the later ones. The
 * presenter answers through showParkHome, which refills both backing lists and notifies both
 * adapters. Cards and the apply link open ExternalLinkerDetailActivity on a web address; park
 * cards and the apply page add the user's phone and access token when the user is logged in.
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
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.CompanyListActivity;
import com.briraria.app.activity.ExternalLinkerDetailActivity;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.activity.ParkListActivity;
import com.briraria.app.adapter.ParkHomeFragmentAdapter;
import com.briraria.app.adapter.ProjectHomeFragmentAdaper;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.ParkHomeBean;
import com.briraria.app.bean.ParkListBean;
import com.briraria.app.controller.ParksControlContract;
import com.briraria.app.controller.presenter.ParksControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import pop.hl.com.poplibrary.base.BasePop;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link ParkHomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ParkHomeFragment extends BaseFragment implements ParksControlContract.ParkHomeView, View.OnClickListener {
    /**
     * Bundle keys written by newInstance; onCreate reads their values into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Context mContext;
    private View mRootView = null;
    /**
     * True until the first showParkHome, which uses it to run the initial scroll adjustment only
     * once.
     */
    private boolean mFirstLoad = true;

    private String mParam1;
    private String mParam2;

    private ParkHomeFragmentAdapter mParkAdapter;
    private ProjectHomeFragmentAdaper mProjectAdapter;
    private ParksControlPresenter mPresenter;

    /**
     * Backing lists handed to the two adapters when they are built; they are cleared and refilled
     * in place, so they must stay the same instances.
     */
    private List<ParkListBean> mParkList = new ArrayList<>();
    private List<ParkListBean> mProjectList = new ArrayList<>();

    @BindView(R.id.fparkhome_smartrefreshLayout)
    public SmartRefreshLayout smartFL;

    @BindView(R.id.fparkhome_parkMore)
    public TextView park_moreTv;
    @BindView(R.id.fparkhome_projectMore)
    public TextView project_moreTv;
    @BindView(R.id.fparkhome_applyTv)
    public TextView applyTv;

    @BindView(R.id.fparkhome_parkRv)
    public RecyclerView parkRv;
    @BindView(R.id.fparkhome_projectRv)
    public RecyclerView projectRv;

    private BasePop.Builder mPopBuilder = null;

    /**
     * Host activity captured in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Sets up both horizontal lists and the refresh layout, then requests data; it needs
     * mPresenter from initPresenter and the bound views.
     */
    private void initViews () {
        super.initStateViewWithRetry(mContext, mRootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry repeats the initial request with false; pull-to-refresh passes true.
                mPresenter.loadParkSearch(false);
            }
        });

        // 设置RecyclerView的方向
        LinearLayoutManager parkLayoutManager = new LinearLayoutManager(mContext);
        parkLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        parkRv.setLayoutManager(parkLayoutManager);
        parkRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, R.color.me_white));
        // A park card's page address contains the park id; when the user is logged in, login_name
        // and access_token query parameters are appended to it.
        mParkAdapter = new ParkHomeFragmentAdapter(mContext, mParkList, new ParkHomeFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ParkListBean obj) {
                String mUrl = "https://www.parks.example/parks/"+obj.getId() + "?device=1";
                if (UserInfoControlPresenter.isLoggedIn()) {
                    mUrl = mUrl + "&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken();
                }
                Intent intent = new Intent(mContext, ExternalLinkerDetailActivity.class);
                intent.putExtra("html", mUrl);
                intent.putExtra("title", obj.getName());
                intent.putExtra("share_title", obj.getName());
                intent.putExtra("share_content", obj.getName());
                startActivity(intent);
            }
        });
        parkRv.setAdapter(mParkAdapter);

        LinearLayoutManager projectLayoutManager = new LinearLayoutManager(mContext);
        projectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        projectRv.setLayoutManager(projectLayoutManager);
        projectRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, R.color.me_white));
        projectRv.scrollToPosition(1);
        mProjectAdapter = new ProjectHomeFragmentAdaper(mContext, mProjectList, new ProjectHomeFragmentAdaper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ParkListBean obj) {
                // Project cards put the project id in the address and never append login details.
                String mUrl = "https://www.parks.example/parks/view-project?id="+obj.getId() + "&device=1";
                Intent intent = new Intent(mContext, ExternalLinkerDetailActivity.class);
                intent.putExtra("html", mUrl);
                intent.putExtra("title", obj.getName());
                intent.putExtra("share_title", obj.getName());
                intent.putExtra("share_content", obj.getName());
                startActivity(intent);
            }
        });
        projectRv.setAdapter(mProjectAdapter);

        // Load-more is switched off, so only pull-to-refresh makes requests, and onLoadMore below
        // stays empty.
        smartFL.setEnableAutoLoadMore(true);
        smartFL.setEnableLoadMore(false);
        smartFL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.loadParkSearch(true);
            }
        });
        mPresenter.loadParkSearch(false);
    }

    private void initPresenter() {
        mPresenter = new ParksControlPresenter(this);
    }

    public static ParkHomeFragment newInstance(String param1, String param2) {
        ParkHomeFragment fragment = new ParkHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showRefreshing() {
        // Closes the load-more footer after 1 ms; hideRefreshing closes the refresh header.
        smartFL.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        smartFL.finishRefresh(1);
    }

    @Override
    public void showParkHome(ParkHomeBean parks) {
        // Closes the refresh header, then replaces both lists with the result's park entries and
        // company entries; project cards are filled from getCompany.
        smartFL.finishRefresh(1);
        mParkList.clear();
        mProjectList.clear();

        mParkList.addAll(parks.getPark());
        mProjectList.addAll(parks.getCompany());
        mParkAdapter.notifyDataSetChanged();
        mProjectAdapter.notifyDataSetChanged();

        // Only the first result scrolls both lists to item 1 and then back by 142 px; later
        // refreshes skip this step.
        if (mFirstLoad) {
            mFirstLoad = false;
            parkRv.scrollToPosition(1);
            projectRv.scrollToPosition(1);
            parkRv.scrollBy(-142, 0);
            projectRv.scrollBy(-142, 0);
        }
    }

    @Override
    public void finishLoadMore() {
        mParkList.clear();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement OnFragmentInteractionListener; otherwise attaching
        // throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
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
        // The order matters: initViews uses mPresenter, and it runs before the click handlers are
        // bound.
        mRootView = inflateView(inflater, container, R.layout.fragment_park_home_list);
        initPresenter();
        initViews();
        initClickListeners();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter and drops it; a later onCreateView builds a new one through
        // initPresenter.
        if (mPresenter != null) {
            mPresenter.stop();
            mPresenter = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onClick(View view) {
        // Routes the three bound text views by id: the park list, the company list, or the apply
        // page.
        if (view.getId() == R.id.fparkhome_parkMore) { // 园区列表
            Intent intent = new Intent(mContext, ParkListActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.fparkhome_projectMore) { // 进击的项目列表
            Intent intent = new Intent(mContext, CompanyListActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.fparkhome_applyTv) {   // 申请入驻园区
            // Applying needs a login: a user who is not logged in is sent to LoginActivity instead
            // of the web page.
            if (!UserInfoControlPresenter.isLoggedIn()) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            } else {
                String mUrl = "";
                if (UserInfoControlPresenter.isLoggedIn()) {
                    mUrl = "https://m.parks.example/parks/apply-enter?device=1" + "&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken();
                } else {
                    mUrl = "https://m.parks.example/parks/apply-enter?device=1";
                }
                Intent intent = new Intent(mContext, ExternalLinkerDetailActivity.class);
                intent.putExtra("html", mUrl);
                intent.putExtra("title", "申请入驻园区");
                intent.putExtra("share_title", "申请入驻园区");
                intent.putExtra("share_content", "申请入驻园区");
                startActivity(intent);
            }
        }
    }

    /**
     * Registers this fragment with BaseFragment as the click handler for the two "more" links and
     * the apply link; onClick must handle each of these ids.
     */
    private void initClickListeners() {
        super.initOnClickEvent(this);
        super.bindClickViews(park_moreTv, project_moreTv, applyTv);
    }

    @Override
    public void onPageLoaded(int position) {

    }

    /**
     * Forwards the uri to the host activity only while it is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
}
