/*
 * Shows a paged list of parks that can be narrowed with four dropdown filters, and opens a web
 * detail page for a tapped park. onCreateView registers with EventBus, creates the presenter, sets
 * up the list and then wires the filter labels; list setup ends with reloadParks. The presenter
 * answers through the ParkListView callbacks: showParkSearch stores the filter options and starts
 * a refresh, and each refresh or load-more calls loadParkList with the current page and the four
 * selected ids. pageNo, the four ids, searchBean and firstLoad are shared by the refresh, retry,
 * empty-view and dropdown handlers.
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
import com.briraria.app.adapter.ParkListFragmentAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.ParkListBean;
import com.briraria.app.bean.ParkSearchBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.VListPopView;
import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.utils.ScreenUtil;

public class ParkListFragment extends BaseFragment implements ParksControlContract.ParkListView, View.OnClickListener {

    @BindView(R.id.fpark_xrerecycleView)
    public RecyclerView xrerecycleView;

    @BindView(R.id.fpark_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;

    @BindView(R.id.fpark_provinceSp)
    public TextView provinceSp;

    @BindView(R.id.fpark_natureSp)
    public TextView natureSp;

    @BindView(R.id.fpark_serviceSp)
    public TextView serviceSp;

    @BindView(R.id.fpark_policySp)
    public TextView policySp;

    @BindView(R.id.fpark_emptyData)
    public TextView emptyData;

    private View rootView = null;
    /**
     * Last page requested; refresh, retry and the empty view reset it to 1, and load-more adds 1.
     */
    private int pageNo = 0;

    private OnFragmentInteractionListener listener;
    private ParkListFragmentAdapter adapter;
    private List<ParkListBean> parkList;
    /**
     * Holds the most recently opened dropdown so that its item handler can dismiss it.
     */
    private BasePop.Builder popupBuilder;

    private ParksControlPresenter presenter;

    private Context mContext;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Filter options delivered by showParkSearch; every dropdown handler reads its display list
     * and its id list at the same position.
     */
    private ParkSearchBean searchBean;

    /**
     * Selected filter ids, one per dropdown, sent with every loadParkList call; picking a
     * dropdown's first entry clears the matching id back to empty.
     */
    private String provinceId = "";
    private String natureId = "";
    private String serviceId = "";
    private String policyId = "";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ParkListFragment.
     */
    public static ParkListFragment newInstance(String param1, String param2) {
        ParkListFragment fragment = new ParkListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True until showParkSearch arrives; decides what the state view's retry does.
     */
    private boolean firstLoad = true;

    private void initList() {

        super.initStateViewWithRetry(mContext, rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Before the filter options arrive, retry repeats reloadParks; afterwards it
                // reloads page 1 with the current filters, passing false as the last argument
                // where the refresh handlers pass true.
                if (firstLoad){
                    presenter.reloadParks();
                } else {
                    pageNo = 1;
                    presenter.loadParkList(pageNo, provinceId, natureId, serviceId, policyId, false);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(linearLayoutManager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));

        parkList = new ArrayList<>();
        adapter = new ParkListFragmentAdapter(mContext, parkList, new ParkListFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ParkListBean bean) {

                // The detail address is built from the park id with a device parameter; when a
                // user is logged in, the phone number and access token are appended as further
                // query parameters.
                String url = "https://www.lieyunpro.com/parks/" + bean.getId() + "?device=1";

                if (UserInfoControlPresenter.isLoggedIn()) {
                    url += "&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken();
                }

                Intent intent = new Intent(mContext, ExternalLinkerDetailActivity.class);
                intent.putExtra("html", url);
                intent.putExtra("title", bean.getName());
                intent.putExtra("share_title", bean.getName());
                intent.putExtra("share_content", bean.getName());
                startActivity(intent);
            }
        });
        xrerecycleView.setAdapter(adapter);

        // With auto load-more on, scrolling near the end triggers onLoadMore, which requests
        // pageNo + 1 with the same filters.
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                // Every filter change also ends up here, because the dropdown handlers and
                // showParkSearch call autoRefresh.
                presenter.loadParkList(pageNo, provinceId, natureId, serviceId, policyId, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = pageNo + 1;
                presenter.loadParkList(pageNo, provinceId, natureId, serviceId, policyId, true);
            }
        });

        firstLoad = true;
        // Starts the load chain: once the presenter calls showParkSearch, autoRefresh fires
        // onRefresh and page 1 is requested.
        presenter.reloadParks();
    }

    private void initPresenter() {
        presenter = new ParksControlPresenter(this);
    }

    private void initClickEvents() {
        super.initOnClickEvent(this);
        super.bindClickViews(provinceSp, natureSp, serviceSp, policySp);
    }

    @Override
    public void onPageLoaded(int type) {
        // The type argument is not consulted; the empty-data text is shown, and tapping it reloads
        // page 1 with the current filters.
        emptyData.setVisibility(View.VISIBLE);
        emptyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNo = 1;
                presenter.loadParkList(pageNo, provinceId, natureId, serviceId, policyId, true);
            }
        });
    }

    @Override
    public void finishLoadMore() {
        // Empties the list behind the adapter; the rows are redrawn when showParkList next calls
        // notifyDataSetChanged.
        parkList.clear();
    }

    @Override
    public void showParkList(List<ParkListBean> list) {
        // Only a first-page result hides the empty-data text; later pages are appended below the
        // existing rows.
        if (1 == pageNo) {
            emptyData.setVisibility(View.GONE);
        }
        parkList.addAll(list);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        // Steps the page back by one but never below 0; e.g. after load-more moved pageNo from 2
        // to 3, this returns it to 2, so the next load-more asks for page 3 again.
        if (0 < pageNo) {
            pageNo--;
        }
    }

    @Override
    public void showRefreshing() {
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void showParkSearch(ParkSearchBean bean) {
        // From here on, retry loads list pages instead of calling reloadParks.
        firstLoad = false;

        this.searchBean = bean;

        // Triggers onRefresh, so page 1 is requested with whatever filters are selected.
        smartrefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        // The dropdowns cannot be built until showParkSearch has delivered the filter options.
        if (searchBean == null) {
            return;
        }
        if (view.getId() == R.id.fpark_provinceSp) {
            // Dropdown height: more than 10 entries caps it at a third of the screen height,
            // otherwise it is 100 per entry; e.g. 4 entries give 400, and 12 entries on a
            // 1920-high screen give 640.
            int height = searchBean.getQyList().size() > 10 ? ScreenUtil.getScreenHeight(mContext) / 3 : searchBean.getQyList().size() * 100;

            popupBuilder = new VListPopView.Builder(mContext)
                    .init(view, height)
                    .build(searchBean.getQyList(), new OnEventListenner.OnVListClickListenner() {
                        @Override
                        public void onVListClick(View view, int position) {
                            // Position 0 is the reset entry: it restores the placeholder label and
                            // clears the filter; any other position takes the id from getQy() and
                            // the label from getQyList() at that same index, so both lists must
                            // stay aligned.
                            if (0 == position) {
                                provinceSp.setText("位置");
                                provinceId = "";
                            } else {
                                provinceId = searchBean.getQy().get(position).getId();
                                provinceSp.setText(searchBean.getQyList().get(position));
                            }
                            // The refresh reloads page 1 with the new filter; dismissal goes
                            // through the popupBuilder field, which holds the dropdown built by
                            // the latest click.
                            smartrefreshLayout.autoRefresh();
                            popupBuilder.dismiss();
                        }
                    });
        } else if (view.getId() == R.id.fpark_natureSp) {
            int height = searchBean.getNatureList().size() > 10 ? ScreenUtil.getScreenHeight(mContext) / 3 : searchBean.getNatureList().size() * 100;

            popupBuilder = new VListPopView.Builder(mContext)
                    .init(view, height)
                    .build(searchBean.getNatureList(), new OnEventListenner.OnVListClickListenner() {
                        @Override
                        public void onVListClick(View view, int position) {
                            if (0 == position) {
                                natureSp.setText("性质");
                                natureId = "";
                            } else {
                                // Same rule as the first dropdown: position 0 resets, and other
                                // positions read getNatures() and getNatureList() at the same
                                // index.
                                natureId = searchBean.getNatures().get(position).getId();
                                natureSp.setText(searchBean.getNatureList().get(position));
                            }
                            smartrefreshLayout.autoRefresh();
                            popupBuilder.dismiss();
                        }
                    });
        } else if (view.getId() == R.id.fpark_serviceSp) {
            int height = searchBean.getServiceList().size() > 10 ? ScreenUtil.getScreenHeight(mContext) / 3 : searchBean.getServiceList().size() * 100;

            popupBuilder = new VListPopView.Builder(mContext)
                    .init(view, height)
                    .build(searchBean.getServiceList(), new OnEventListenner.OnVListClickListenner() {
                        @Override
                        public void onVListClick(View view, int position) {
                            if (0 == position) {
                                serviceSp.setText("服务");
                                serviceId = "";
                            } else {
                                // Same rule: other positions read getServices() and
                                // getServiceList() at the same index.
                                serviceId = searchBean.getServices().get(position).getId();
                                serviceSp.setText(searchBean.getServiceList().get(position));
                            }
                            smartrefreshLayout.autoRefresh();
                            popupBuilder.dismiss();
                        }
                    });
        } else if (view.getId() == R.id.fpark_policySp) {
            int height = searchBean.getPolicyList().size() > 10 ? ScreenUtil.getScreenHeight(mContext) / 3 : searchBean.getPolicyList().size() * 100;

            popupBuilder = new VListPopView.Builder(mContext)
                    .init(view, height)
                    .build(searchBean.getPolicyList(), new OnEventListenner.OnVListClickListenner() {
                        @Override
                        public void onVListClick(View view, int position) {
                            if (0 == position) {
                                policySp.setText("政策");
                                policyId = "";
                            } else {
                                // Same rule: other positions read getPolicys() and getPolicyList()
                                // at the same index.
                                policyId = searchBean.getPolicys().get(position).getId();
                                policySp.setText(searchBean.getPolicyList().get(position));
                            }
                            smartrefreshLayout.autoRefresh();
                            popupBuilder.dismiss();
                        }
                    });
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.inflateView(inflater, container, R.layout.fragment_park_list);

        // Registered on each view creation and unregistered in onDestroyView, which keeps one
        // registration per view, since EventBus refuses to register the same subscriber twice.
        EventBus.getDefault().register(this);

        // The presenter must exist first, because initList ends by calling reloadParks on it and
        // the list handlers use it.
        initPresenter();
        initList();
        initClickEvents();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void dispatchUri(Uri uri) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParkEvent(ParkListBean bean) {

    }
}
