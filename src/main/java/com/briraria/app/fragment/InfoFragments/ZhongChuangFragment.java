/*
 * Shows a paged, pull-to-refresh list of ZhongChuangBean items that can be filtered by city,
 * office type and seat type, and opens a detail screen for a tapped item. onCreateView registers
 * with EventBus, creates the presenter and runs initList, which wires the list and asks the
 * presenter for the filter types. showZhongChuangType stores those types and triggers a refresh,
 * and onRefresh then loads page 1 with the current filter ids. The presenter reports back through
 * the contract methods below, and each filter change, whether from a popup pick or a city event,
 * reloads through autoRefresh.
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
import com.briraria.app.activity.LocationActivity;
import com.briraria.app.adapter.ZhongChuangFragmentAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.ZhongChuangBean;
import com.briraria.app.bean.ZhongChuangTypeBean;
import com.briraria.app.controller.ZhongChuangControlContract;
import com.briraria.app.controller.presenter.ZhongChuangControlPresenter;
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

public class ZhongChuangFragment extends BaseFragment implements ZhongChuangControlContract.View, View.OnClickListener{
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and used to build views, intents and popups.
     */
    private Context context;
    private OnFragmentInteractionListener listener;
    private View rootView = null;


    @BindView(R.id.fzck_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.fzck_xrerecycleView)
    public RecyclerView xrerecycleView;

    @BindView(R.id.fzck_citySp)
    public TextView citySp;
    @BindView(R.id.fzck_typeSp)
    public TextView typeSp;
    @BindView(R.id.fzck_spaceSp)
    public TextView spaceSp;

    @BindView(R.id.fzck_emptyData)
    public TextView emptyData;

    private ZhongChuangFragmentAdapter adapter;
    private List<ZhongChuangBean> items;
    private ZhongChuangControlPresenter presenter;

    /**
     * Page last requested: 0 before any load, set to 1 by refresh and retry, and raised by
     * load-more, so a refresh followed by two load-mores leaves it at 3.
     */
    private int pageIndex = 0;
    private BasePop.Builder popBuilder;

    /**
     * Filter ids sent with every list request; the reset choices store an empty string here.
     */
    private String cityId = "";
    private String officeTypeId = "";
    private String seatTypeId = "";

    /**
     * Filter lists from the presenter; this stays null until showZhongChuangType runs, and onClick
     * depends on that.
     */
    private ZhongChuangTypeBean typeBean;
    /**
     * Decides what the retry button reloads: the type lists while true, otherwise page 1 of the
     * list.
     */
    private boolean firstLoad = true;

    /**
     * Sets up the state view, list, adapter and refresh callbacks, then starts the first request;
     * the presenter must already exist, because every callback here calls it.
     */
    private void initList() {
        super.initStateViewWithRetry(context, rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                if (firstLoad) presenter.loadZhongChuangTypes();
                else {
                    // Retry restarts paging at 1 and passes false as the last argument, where the
                    // refresh callbacks pass true.
                    pageIndex = 1;
                    presenter.loadZhongChuang(pageIndex, cityId, officeTypeId, seatTypeId, false);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(manager);

        xrerecycleView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));

        items = new ArrayList<>();
        // The cast succeeds because items was just created as an ArrayList; items is the list that
        // showZhongChuangList appends to and finishLoadMore empties.
        adapter = new ZhongChuangFragmentAdapter(context, (ArrayList<ZhongChuangBean>) items, new ZhongChuangFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ZhongChuangBean data) {
                // Opens the detail screen with a page URL built from the item's id, using the item
                // name as the title, share title and share text.
                Intent intent = new Intent(context, ExternalLinkerDetailActivity.class);
                intent.putExtra("html", "https://m.incubator.example/incubate/view-app?id=" + data.getId() + "&device=1");
                intent.putExtra("title", data.getName());
                intent.putExtra("share_title", data.getName());
                intent.putExtra("share_content", data.getName());
                startActivity(intent);
            }
        });
        xrerecycleView.setAdapter(adapter);

        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the next page with the same filters; for example, with page 1 shown,
                // pageIndex becomes 2.
                pageIndex++;
                presenter.loadZhongChuang(pageIndex, cityId, officeTypeId, seatTypeId, true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh, including each autoRefresh triggered by a filter change, restarts
                // paging at page 1.
                pageIndex = 1;
                presenter.loadZhongChuang(pageIndex, cityId, officeTypeId, seatTypeId, true);
            }
        });

        // Set before the types are requested, so that a failure here makes retry ask for the types
        // again.
        firstLoad = true;
        presenter.loadZhongChuangTypes();
    }

    private void initPresenter() {
        presenter = new ZhongChuangControlPresenter(this);
    }

    /**
     * Stores both strings in the arguments bundle, which Android keeps across fragment
     * re-creation, and onCreate reads them back.
     */
    public static ZhongChuangFragment newInstance(String param1, String param2) {
        ZhongChuangFragment fragment = new ZhongChuangFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
        // The presenter is created before initList because initList calls it at its end; the
        // EventBus registration here is paired with the unregistration in onDestroyView.
        rootView = super.inflateView(inflater, container, R.layout.fragment_zhongchuang_kongjian);
        EventBus.getDefault().register(this);
        initPresenter();
        initList();
        initClickEvents();
        return rootView;
    }

    private void initClickEvents() {
        super.initOnClickEvent(this);
        // These three filter labels are the views that onClick tells apart by id.
        super.bindClickViews(citySp, typeSp, spaceSp);
    }

    @Override
    public void onPageLoaded(int totalPage) {
        // Shows the empty-data label and makes a tap on it reload page 1 with the current filters.
        emptyData.setVisibility(View.VISIBLE);
        emptyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                presenter.loadZhongChuang(pageIndex, cityId, officeTypeId, seatTypeId, true);
            }
        });
    }

    @Override
    public void showZhongChuangList(List<ZhongChuangBean> liveBeanList) {
        // The empty label is hidden only when the page is 1; the received entries are then
        // appended to items and the adapter is redrawn.
        if (1 == pageIndex) {
            emptyData.setVisibility(View.GONE);
        }
        items.addAll(liveBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showZhongChuangType(ZhongChuangTypeBean typeBean) {
        // Stores the filter lists, switches retry to reloading the list and triggers a refresh,
        // which fires onRefresh and loads page 1.
        firstLoad = false;
        this.typeBean = typeBean;

        smartrefreshLayout.autoRefresh();
    }

    @Override
    public void finishLoadMore() {
        // Empties items, so the next showZhongChuangList starts the list from that page's entries
        // only.
        items.clear();
    }

    @Override
    public void finishRefresh() {
        // Steps pageIndex back by one without going below 0: 3 becomes 2, and 0 stays 0.
        if (pageIndex > 0) {
            pageIndex -= 1;
        }
    }

    public void onFragmentUri(Uri uri) {
        // Forwards the Uri to the host activity only while it is attached; onDetach sets listener
        // to null.
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void showRefreshing() {
        // Calls the layout's finishLoadMore with a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        // Calls the layout's finishRefresh with a 1 ms delay.
        smartrefreshLayout.finishRefresh(1);
    }

    /**
     * Receives city picks posted on EventBus, delivered on the main thread so the label can be
     * updated here. The "全部" entry clears cityId and restores the "城市" label, and any other entry
     * filters by its detail_address value, then autoRefresh reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCitySelected(ZhongChuangBean eventMessage) {
        if (eventMessage.getName().equals("全部")) cityId = "";
        else cityId = eventMessage.getDetail_address();

        citySp.setText(eventMessage.getName().equals("全部") ? "城市" : eventMessage.getName());
        smartrefreshLayout.autoRefresh();

    }

    @Override
    public void onAttach(Context context) {
        // Keeps the context and requires it to implement OnFragmentInteractionListener, throwing
        // otherwise so that a wrong host fails at attach time.
        super.onAttach(context);
        this.context = context;
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // All three filters read typeBean, so they wait until the types have loaded.
        if (typeBean == null) return;
        if (v.getId() == R.id.fzck_citySp) {
            // 启动定位功能
            Intent intent = new Intent(context, LocationActivity.class);
            // The "from" extra names this screen as the caller, and the city list it offers comes
            // from typeBean.
            intent.putExtra("from", "zhongchuang");
            // The raw ArrayList cast is what putParcelableArrayListExtra accepts.
            intent.putParcelableArrayListExtra("city_list", (ArrayList) typeBean.getCity_list());
            startActivity(intent);
        } else if (v.getId() == R.id.fzck_typeSp) {
            // 申请类型
            this.popBuilder = new VListPopView.Builder(context)
                    .init(v, ScreenUtil.getScreenWidth(context) / 4)
                    .build(typeBean.getOfficeType(), new OnEventListenner.OnVListClickListenner() {
                        @Override
                        public void onVListClick(View v, int pos) {
                            // Position 0 is the reset entry; other positions index both
                            // getOffice_type() and getOfficeType(), so the two lists must stay
                            // aligned. For example, pos 2 takes the id from the third office-type
                            // entry and the label from the third string. The popup is anchored to
                            // the tapped label and is a quarter of the screen wide.
                            if (pos == 0) {
                                typeSp.setText("类型");
                                officeTypeId = "";
                            } else {
                                officeTypeId = typeBean.getOffice_type().get(pos).getId();
                                typeSp.setText(typeBean.getOfficeType().get(pos));
                            }

                            // Reloads with the new filter, then closes the popup held in
                            // popBuilder.
                            smartrefreshLayout.autoRefresh();
                            popBuilder.dismiss();
                        }
                    });
        } else if (v.getId() == R.id.fzck_spaceSp) {
            // 空间类型
            this.popBuilder = new VListPopView.Builder(context)
                    .init(v, ScreenUtil.getScreenWidth(context) / 4)
                    .build(typeBean.getSeatType(), new OnEventListenner.OnVListClickListenner() {
                        @Override
                        public void onVListClick(View v, int pos) {
                            // Works the same way as the office-type popup: pos 0 resets to "工位"
                            // with an empty id, and other positions read getSeat_type() and
                            // getSeatType() at the same index.
                            if (pos == 0) {
                                spaceSp.setText("工位");
                                seatTypeId = "";

                            } else {
                                seatTypeId = typeBean.getSeat_type().get(pos).getId();
                                spaceSp.setText(typeBean.getSeatType().get(pos));
                            }

                            smartrefreshLayout.autoRefresh();
                            popBuilder.dismiss();
                        }
                    });
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so that onFragmentUri stops forwarding after detach.
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only while registered, which pairs with the registration made in
        // onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
