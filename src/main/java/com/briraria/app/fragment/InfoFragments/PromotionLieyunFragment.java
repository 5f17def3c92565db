/*
 * Shows a pull-to-refresh, paged, vertical list of PromotionBean items fetched through an
 * ActivitysControlContract presenter, and opens ActivityDetailActivity for a tapped row. onAttach
 * keeps the host context and requires the host to implement OnFragmentInteractionListener,
 * onCreate reads the two string arguments, and onCreateView inflates the layout, creates the
 * presenter and then builds the views. The page field is shared by the refresh, load-more and
 * retry handlers and the presenter callbacks: handlers set or advance it before each
 * loadPromotionList call, finishRefresh steps it back, and showPromotionList appends results to
 * the list the adapter displays.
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

public class PromotionLieyunFragment extends BaseFragment implements ActivitysControlContract.View {

    /**
     * Bundle keys under which newInstance stores the two arguments and onCreate reads them back.
     */
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";

    /**
     * Public, unassigned here: PromotionLieyunFragment_ViewBinding writes the views with these ids
     * into both fields.
     */
    @BindView(R.id.fpl_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.fpl_xrerecycleView)
    public RecyclerView xrerecycleView;

    private OnFragmentInteractionListener listener;
    private View rootView = null;
    /**
     * Page to request next; it starts at 0, is set to 1 before every first-page load, rises by one
     * per load-more and drops by one in finishRefresh while above 0.
     */
    private int page = 0;
    /**
     * Set by initPresenter, which onCreateView runs before initViews, because initViews and all
     * its listeners call it.
     */
    private ActivitysControlContract.Presenter presenter;
    /**
     * The same instance is handed to the adapter, so changes here show on screen after
     * notifyDataSetChanged.
     */
    private List<PromotionBean> items;
    private PromotionFragmentLieyunAdapter adapter;
    /**
     * Copied from the arguments in onCreate; they stay null when no arguments were set.
     */
    private String param1;
    private String param2;
    /**
     * Host context saved in onAttach and used for the state view, layout manager, divider, adapter
     * and intents.
     */
    private Context context;

    /**
     * Storing the values in the arguments Bundle rather than in fields lets Android hand them back
     * when it re-creates the fragment.
     */
    public static PromotionLieyunFragment newInstance(String param1, String param2) {
        PromotionLieyunFragment fragment = new PromotionLieyunFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the retry view, list, adapter and refresh listeners, then issues the first request;
     * the first and retry loads pass false as the last argument, pull gestures pass true.
     */
    private void initViews() {
        super.initStateViewWithRetry(context, rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                page = 1;
                presenter.loadPromotionList(0, page, false);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(linearLayoutManager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        items = new ArrayList<>();
        // The cast holds because items was created as an ArrayList just above.
        adapter = new PromotionFragmentLieyunAdapter(context, (ArrayList<PromotionBean>) items, new PromotionFragmentLieyunAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PromotionBean data) {
                // A tapped row opens the detail screen with its id and status and the marker
                // "from" = "lieyun".
                Intent intent = new Intent(context, ActivityDetailActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("from", "lieyun");
                intent.putExtra("status", data.getStatus());
                startActivity(intent);
            }
        });
        xrerecycleView.setAdapter(adapter);
        // Lets the layout call onLoadMore by itself when the list reaches its end, not only on a
        // pull.
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1; each load-more then asks for the next page, e.g.
                // 2, then 3.
                page = 1;
                presenter.loadPromotionList(0, page, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                presenter.loadPromotionList(0, page, true);
            }
        });
        // Runs last so the adapter, items and listeners exist before any result comes back.
        page = 1;
        presenter.loadPromotionList(0, page, false);
    }

    @Override
    public void onPageLoaded(int state) {
        // The state argument is ignored; a tap on the base class's empty view reloads page 1.
        super.setEmptyRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.loadPromotionList(0, page, false);
            }
        });
    }

    @Override
    public void finishLoadMore() {
        // Empties the list; only rows added afterwards by showPromotionList remain.
        items.clear();
    }

    @Override
    public void finishRefresh() {
        // Steps the page back by one without going below 0, e.g. 3 becomes 2 and 0 stays 0.
        if (page > 0) {
            page--;
        }
    }

    private void initPresenter() {
        // Passing this makes the methods of this fragment the presenter's callbacks.
        presenter = new ActivitysControlPresenter(this);
    }

    @Override
    public void showPromotionList(List<PromotionBean> list) {
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing() {
        // finishLoadMore(1) ends the load-more animation after a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        smartrefreshLayout.finishRefresh(1);
    }

    public void onInteraction(Uri uri) {
        // After onDetach the listener is null and the call does nothing.
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that does not implement the listener makes the fragment fail at once with a
        // RuntimeException.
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
            param1 = getArguments().getString(PARAM1_KEY);
            param2 = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate first, since initViews needs rootView and the bound views, and create the
        // presenter before initViews calls it.
        rootView = super.inflateView(inflater, container, R.layout.fragment_promotion_lieyun);
        initPresenter();
        initViews();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
