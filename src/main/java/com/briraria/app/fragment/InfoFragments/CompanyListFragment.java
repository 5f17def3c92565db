/*
 * Shows a paged, pull-to-refresh list of park projects and opens a web detail screen when one is
 * tapped. onCreateView creates the presenter, then setupViews wires the RecyclerView, the adapter
 * and the SmartRefreshLayout, and asks for page 1. Every load path shares pageIndex: refresh, the
 * state-view retry and the empty-view tap reset it to 1, and load-more increments it. The
 * CompanyListView callbacks append results to companyList, show or hide the empty view, step
 * pageIndex back, or end the refresh and load-more animations.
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
import com.briraria.app.activity.ExternalLinkerDetailActivity;
import com.briraria.app.adapter.CompanyProjectListFragmentAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.CompanyListBean;
import com.briraria.app.controller.ParksControlContract;
import com.briraria.app.controller.presenter.ParksControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pop.hl.com.poplibrary.base.BasePop;

/**
 * List screen of companies backed by ParksControlPresenter. Pages are requested through
 * loadParkProject and appended to companyList, which the adapter displays.
 */
public class CompanyListFragment extends BaseFragment implements ParksControlContract.CompanyListView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * onPageLoaded shows this view and a first-page result hides it again; while it is visible, a
     * tap on it reloads page 1.
     */
    @BindView(R.id.fpark_emptyData)
    public TextView emptyData;

    private View rootView = null;

    private ParksControlPresenter presenter;
    private OnFragmentInteractionListener listener;
    /**
     * Current page number. It is 0 until setupViews starts at 1, and showCompanyList reads it to
     * decide whether to hide the empty view.
     */
    private int pageIndex = 0;
    @BindView(R.id.fpark_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout; //智能下拉刷新框架
    @BindView(R.id.fpark_xrerecycleView)
    public RecyclerView xrerecycleView;
    private Context mContext;
    private CompanyProjectListFragmentAdapter adapter;
    /**
     * Backing list for the adapter. It is created in setupViews, so it is null before onCreateView
     * runs, and each received page is appended to it.
     */
    private List<CompanyListBean> companyList;
    private BasePop.Builder popupBuilder;

    // TODO: Rename and change types of parameters
    private String param1;
    private String param2;

    /**
     * Must run after onAttach has set mContext and after initPresenter, because its last step
     * calls presenter.loadParkProject.
     */
    private void setupViews() {
        super.initStateViewWithRetry(mContext, rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry restarts from page 1 and passes false, where the refresh, load-more and
                // empty-view paths pass true.
                pageIndex = 1;
                presenter.loadParkProject(pageIndex, false);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置显示类型为垂直排序
        //设置布局 manager
        xrerecycleView.setLayoutManager(linearLayoutManager);
        companyList = new ArrayList<>();

        // The cast to ArrayList holds because companyList was just built as one.
        adapter = new CompanyProjectListFragmentAdapter(mContext, (ArrayList<CompanyListBean>) companyList, new CompanyProjectListFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CompanyListBean map) {
                // The detail address takes the item's id and then device=1, so id 42 gives the
                // query ?id=42&device=1.
                String linkUrl = "https://www.projects.example/parks/view-project";
                linkUrl += "?id="+map.getId();
                linkUrl += "&device=1";
                Intent intent = new Intent(mContext, ExternalLinkerDetailActivity.class);
                // The address goes in the "html" extra, and the project name fills the title and
                // both share extras.
                intent.putExtra("html", linkUrl);
                intent.putExtra("title", map.getName());
                intent.putExtra("share_title", map.getName());
                intent.putExtra("share_content", map.getName());
                startActivity(intent);
            }
        });
        xrerecycleView.setAdapter(adapter);
        // With auto load-more on, the layout fires onLoadMore by itself when the list is scrolled
        // to its end.
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.loadParkProject(pageIndex, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, for example 2 after 1; finishRefresh can step
                // this number back by one.
                pageIndex++;
                presenter.loadParkProject(pageIndex, true);
            }
        });

        // Initial request for page 1 as soon as the view is built.
        pageIndex = 1;
        presenter.loadParkProject(pageIndex, true);
    }

    private void initPresenter() {
        presenter = new ParksControlPresenter(this);
    }

    //================================================================================
    // Constructor
    //================================================================================
    public static CompanyListFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than in fields, so Android can hand them back to
        // onCreate when it recreates the fragment.
        CompanyListFragment fragment = new CompanyListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    //================================================================================
    // Override Methods
    //================================================================================
    @Override
    public void onPageLoaded(int code) {
        // The code argument is never read, so every call shows the empty view and makes it a tap
        // target that reloads page 1.
        emptyData.setVisibility(View.VISIBLE);
        emptyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                presenter.loadParkProject(pageIndex, true);
            }
        });
    }

    @Override
    public void finishLoadMore() {
        // Empties companyList, so the next showCompanyList call fills the list starting from its
        // first entries.
        companyList.clear();
    }

    @Override
    public void finishRefresh() {
        // Steps pageIndex back by one but never below 0. After a load-more to page 3, a call here
        // leaves 2, so the next load-more requests page 3 again.
        if (pageIndex>0){
            --pageIndex;
        }
    }

    @Override
    public void showRefreshing() {
        // Ends the layout's load-more state after a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void showCompanyList(List<CompanyListBean> result) {
        // Only a result arriving while pageIndex is 1 hides the empty view; later pages just
        // append.
        if (1 == pageIndex){
            emptyData.setVisibility(View.GONE);
        }
        // Results are appended and never replace existing items; only finishLoadMore empties the
        // list.
        companyList.addAll(result);
        adapter.notifyDataSetChanged();//刷新页面

    }

    @Override
    public void hideRefreshing() {
        // Ends the pull-to-refresh animation after a 1 ms delay.
        smartrefreshLayout.finishRefresh(1);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        // Precondition: the host must implement OnFragmentInteractionListener, or attaching fails
        // with a RuntimeException.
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
        // Arguments exist only when the fragment was made through newInstance; otherwise param1
        // and param2 stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.inflateView(inflater, container, R.layout.fragment_company_list);

        // Paired with the unregister in onDestroyView. EventBus register needs at least one
        // @Subscribe method, and onCompanyEvent is that method.
        EventBus.getDefault().register(this);
        // Order matters: the presenter must exist before setupViews, whose last step requests page
        // 1 through it.
        initPresenter();
        setupViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check means unregister runs only for an instance that is still
        // registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the listener is cleared, notifyFragmentInteraction does nothing after detach.
        listener = null;
    }

    //================================================================================
    // Event Handle Methods
    //================================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanyEvent(CompanyListBean companyBean) {
    }

    //================================================================================
    // Hooks
    //================================================================================
    public void notifyFragmentInteraction(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

}
