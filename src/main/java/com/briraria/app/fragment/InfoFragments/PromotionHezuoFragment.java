/*
 * Shows a pull-to-refresh, auto-paging list of promotion entries and opens a detail screen when
 * one is tapped. onCreateView inflates the layout, creates the presenter and then sets up the
 * list, whose last step requests page 1. The presenter reports back through the
 * ActivitysControlContract.View callbacks below, which append rows, end the refresh indicators,
 * step the page number back or empty the list. The refresh, retry and empty-view handlers reset
 * the shared page number to 1, while load-more advances it.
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
import com.briraria.app.activity.ActivityDetailActivity;
import com.briraria.app.adapter.PromotionFragmentLieyunAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.PromotionBean;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作信息
 */
public class PromotionHezuoFragment extends BaseFragment implements ActivitysControlContract.View {

    @BindView(R.id.fpl_xrerecycleView)
    public RecyclerView xrerecycleView;

    @BindView(R.id.fpl_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;

    private View rootView = null;
    /**
     * Page last requested; it stays 0 until initList asks for page 1, and every load passes it
     * after a constant first argument of 1.
     */
    private int pageNo = 0;

    private OnFragmentInteractionListener listener;
    private PromotionFragmentLieyunAdapter adapter;
    private List<PromotionBean> promotionList;

    private ActivitysControlContract.Presenter presenter;

    private Context mContext;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PromotionHezuoFragment.
     */
    public static PromotionHezuoFragment newInstance(String param1, String param2) {
        PromotionHezuoFragment fragment = new PromotionHezuoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter must wrap promotionList before any result arrives, because showPromotionList
     * appends to that same list and only then notifies the adapter.
     */
    private void initList() {

        super.initStateViewWithRetry(mContext, rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                pageNo = 1;
                // Retry and the first load pass false as the last argument, while pull-to-refresh
                // and load-more pass true.
                presenter.loadPromotionList(1, pageNo, false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(linearLayoutManager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));

        promotionList = new ArrayList<>();
        adapter = new PromotionFragmentLieyunAdapter(mContext, promotionList, new PromotionFragmentLieyunAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PromotionBean bean) {
                Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("from", "huodong");
                intent.putExtra("status", bean.getStatus());
                startActivity(intent);
            }
        });
        xrerecycleView.setAdapter(adapter);

        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                presenter.loadPromotionList(1, pageNo, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page; if finishRefresh is then called it undoes this, so
                // the following load-more asks for the same page again.
                pageNo = pageNo + 1;
                presenter.loadPromotionList(1, pageNo, true);
            }
        });

        pageNo = 1;
        presenter.loadPromotionList(1, pageNo, false);
    }

    private void initPresenter() {
        presenter = new ActivitysControlPresenter(this);
    }

    @Override
    public void showRefreshing() {
        // Ends the layout's load-more indicator after a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        // Ends the pull-to-refresh indicator after a 1 ms delay.
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void showPromotionList(List<PromotionBean> list) {
        // Rows are appended, never replaced; clearing happens only in finishLoadMore.
        promotionList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        // Steps the page back by one but never below 0; e.g. pageNo 3 becomes 2, so the next
        // load-more requests page 3 again.
        if (0 < pageNo) {
            pageNo--;
        }
    }

    @Override
    public void finishLoadMore() {
        // Empties the backing list; the rows are redrawn when showPromotionList next calls
        // notifyDataSetChanged.
        promotionList.clear();
    }

    @Override
    public void onPageLoaded(int type) {
        // The type argument is not consulted; the base class's empty view gets a handler that
        // reloads from page 1.
        setEmptyRetry(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNo = 1;
                presenter.loadPromotionList(1, pageNo, false);
            }
        });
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.inflateView(inflater, container, R.layout.fragment_promotion_lieyun);

        // The presenter must exist before initList runs, since initList ends by calling it.
        initPresenter();
        initList();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void dispatchUri(Uri uri) {
        // Reaches the host only while attached, because onDetach drops the listener.
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        // The host activity must implement OnFragmentInteractionListener; any other host makes
        // attachment fail with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
}
