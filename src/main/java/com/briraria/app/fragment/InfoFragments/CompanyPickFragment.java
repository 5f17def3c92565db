/*
 * Shows a two-column staggered grid of selected companies, narrowed by category, province and
 * city, plus an apply button that opens a web form or the login screen. setupViews wires the grid
 * and the SmartRefreshLayout, then calls presenter.resetFilter. When showCompanyType delivers the
 * filter options, autoRefresh fires onRefresh, which loads page 1 with the current filter ids.
 * Each menu choice updates its id and label and calls autoRefresh again; a province choice also
 * calls selectCompanyType, and showCity then stores the city list. pageIndex and the filter ids
 * are shared by every load path.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.ExternalLinkerDetailActivity;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.adapter.CompanyPickFragmentAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.BaseCityBean;
import com.briraria.app.bean.CompanyPickBean;
import com.briraria.app.bean.CompanyPickTypeBean;
import com.briraria.app.controller.CompanyPickControlContract;
import com.briraria.app.controller.presenter.CompanyPickControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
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

public class CompanyPickFragment extends BaseFragment implements CompanyPickControlContract.View, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.fcompcik_categorySp)
    public TextView categorySp;
    @BindView(R.id.fcompcik_provinceSp)
    public TextView provinceSp;
    @BindView(R.id.fcompcik_citySp)
    public TextView citySp;
    @BindView(R.id.fcompcik_emptyData)
    public TextView emptyData;
    @BindView(R.id.fcompick_applyBtn)
    public Button applyBtn;

    private View rootView = null;

    private CompanyPickControlPresenter presenter;
    private OnFragmentInteractionListener listener;
    /**
     * Current page number, 0 until the first refresh sets it to 1. showCompanyPicks reads it to
     * decide whether to hide the empty view.
     */
    private int pageIndex = 0;
    @BindView(R.id.fcompcik_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout; //智能下拉刷新框架
    @BindView(R.id.fcompcik_xrerecycleView)
    public RecyclerView xrerecycleView;
    private Context mContext;
    private CompanyPickFragmentAdapter adapter;
    private List<CompanyPickBean> companyList;
    /**
     * Filter options delivered by showCompanyType. It is null until then, which keeps the category
     * and province menus from opening.
     */
    private CompanyPickTypeBean pickType;
    /**
     * Filter ids sent with every loadCompanyPicks call; choosing position 0 in a menu sets its id
     * back to an empty string.
     */
    private String categoryId = "";
    private String provinceId = "";
    private String cityId = "";
    private String keyword = "";
    /**
     * Cities of the selected province, stored by showCity and reset to null whenever the province
     * changes.
     */
    private BaseCityBean cityBean;
    /**
     * Holds the open menu so that its click callback can dismiss it.
     */
    private BasePop.Builder popupBuilder;

    // TODO: Rename and change types of parameters
    private String param1;
    private String param2;
    /**
     * Stays true until the filter options arrive, and decides what a retry requests.
     */
    private boolean needsTypeLoad = true;

    /**
     * Needs the presenter from initPresenter, because its last step calls resetFilter.
     */
    private void setupViews() {
        super.initStateViewWithRetry(mContext, rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Before the filter options arrive, a retry starts over with resetFilter. After
                // that it reloads page 1 with the current filters, passing false where the other
                // load paths pass true.
                if (needsTypeLoad){
                    presenter.resetFilter();
                }else{
                    pageIndex = 1;
                    presenter.loadCompanyPicks(pageIndex, categoryId, provinceId, cityId, keyword, false);
                }
            }
        });

        // Two spans in vertical order. GAP_HANDLING_NONE stops the manager from moving items
        // between spans by itself, so the scroll listener below re-balances them by hand near the
        // top.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // With no item animator, notifyDataSetChanged redraws the grid without change animations.
        xrerecycleView.setItemAnimator(null);
        xrerecycleView.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 5));
        xrerecycleView.setBackgroundColor(getResources().getColor(R.color.line_gray));
        xrerecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The array must hold at least the span count of 2, or
                // findFirstCompletelyVisibleItemPositions throws, so change both together.
                int[] firstPositions = new int[2];
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
                // When scrolling stops with item 1 fully visible as the first item of either
                // column, span assignments are recomputed so the columns lay out again from the
                // top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (firstPositions[0] == 1 || firstPositions[1] == 1)) {
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                }
            }
        });

        xrerecycleView.setLayoutManager(staggeredGridLayoutManager);
        companyList = new ArrayList<>();

        // The cast to ArrayList holds because companyList was just built as one.
        adapter = new CompanyPickFragmentAdapter(mContext, (ArrayList<CompanyPickBean>) companyList, new CompanyPickFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CompanyPickBean map) {
                // The detail address uses the item's flag as its last path segment, followed by
                // device=1.
                String linkUrl = "https://www.projects.example/company-pick/"+map.getFlag();
                linkUrl += "?device=1";
                Intent intent = new Intent(mContext, ExternalLinkerDetailActivity.class);
                intent.putExtra("html", linkUrl);
                // The short name fills the title and both share extras.
                intent.putExtra("title", map.getShort_name());
                intent.putExtra("share_title", map.getShort_name());
                intent.putExtra("share_content", map.getShort_name());
                startActivity(intent);
            }
        });
        xrerecycleView.setAdapter(adapter);
        smartrefreshLayout.setBackgroundColor(getResources().getColor(R.color.line_gray));
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Every request carries the current category, province, city and keyword values,
                // so a filter change takes effect on the next refresh.
                presenter.loadCompanyPicks(pageIndex, categoryId, provinceId, cityId, keyword, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                // Load-more asks for the next page with the same filters; finishRefresh can step
                // this number back by one.
                presenter.loadCompanyPicks(pageIndex, categoryId, provinceId, cityId, keyword, true);
            }
        });

        // The filter options are requested first; the picks themselves load only after
        // showCompanyType triggers autoRefresh.
        needsTypeLoad = true;
        presenter.resetFilter();
    }

    private void initPresenter() {
        presenter = new CompanyPickControlPresenter(this);
    }

    //================================================================================
    // Constructor
    //================================================================================
    public static CompanyPickFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle so Android can hand them back to onCreate when it recreates the
        // fragment.
        CompanyPickFragment fragment = new CompanyPickFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    //================================================================================
    // Override Methods
    //================================================================================
    private void initClickListeners(){
        super.initOnClickEvent(this); //初始化点击事件监听器
        super.bindClickViews(categorySp, provinceSp, citySp, applyBtn); //点击事件绑定
    }

    @Override
    public void onPageLoaded(int code) {
        // The code argument is never read, so every call shows the empty view and makes it a tap
        // target that reloads page 1 with the current filters.
        emptyData.setVisibility(View.VISIBLE);
        emptyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                presenter.loadCompanyPicks(pageIndex, categoryId, provinceId, cityId, keyword, true);
            }
        });
    }

    @Override
    public void showCity(BaseCityBean cityBean) {
        // Stores the city list that the city menu reads; the next province choice clears it.
        this.cityBean = cityBean;
    }

    @Override
    public void finishLoadMore() {
        // Empties companyList, so the next showCompanyPicks call fills the grid starting from its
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
    public void showCompanyPicks(List<CompanyPickBean> result) {
        // Only a result arriving while pageIndex is 1 hides the empty view; later pages just
        // append.
        if (1 == pageIndex){
            emptyData.setVisibility(View.GONE);
        }
        companyList.addAll(result);
        adapter.notifyDataSetChanged();//刷新页面
    }

    @Override
    public void showCompanyType(CompanyPickTypeBean baseApiBean) {
        // Marks the filter options as loaded, which enables the category and province menus, and
        // autoRefresh then fires onRefresh to load page 1.
        needsTypeLoad = false;
        pickType = baseApiBean;
        smartrefreshLayout.autoRefresh();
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
    public void onClick(View v) {
        // The category and province menus wait for the filter options (pickType), and the city
        // menu for the chosen province's cities (cityBean).
        if (v.getId() == R.id.fcompcik_categorySp && pickType != null){
            // Menu height is a third of the screen height for more than 10 entries and 100 per
            // entry otherwise. For example, 4 categories give 400, and 12 categories on a
            // 1920-high screen give 640.
            int bottom = 0;
            if (pickType.getCategoryList().size()>10){
                bottom = ScreenUtil.getScreenHeight(mContext) / 3;
            }else{
                bottom = (pickType.getCategoryList().size()) * 100;
            }
            popupBuilder = new VListPopView
                    .Builder(mContext)
                    .init(v, bottom)
                    .build(pickType.getCategoryList(), new OnEventListenner.OnVListClickListenner() {
                        @Override
                        public void onVListClick(View contentView, int position) {

                            // Position 0 clears the category id and restores the placeholder
                            // label. Other positions read the id from getCategorys and the label
                            // from getCategoryList at the same index, so the two lists must line
                            // up.
                            if (position == 0) {
                                categorySp.setText(" 分类 ");
                                categoryId = "";
                            } else {
                                categoryId = pickType.getCategorys().get(position).getId();
                                categorySp.setText(pickType.getCategoryList().get(position));
                            }
                            // autoRefresh fires onRefresh, which reloads page 1 with the new
                            // category.
                            smartrefreshLayout.autoRefresh();
                            popupBuilder.dismiss();
                        }
                    });
        }else if (v.getId() == R.id.fcompcik_provinceSp && pickType != null) {
            int bottom = 0;
            if (pickType.getProvinceList().size()>10){
                bottom = ScreenUtil.getScreenHeight(mContext) / 3;
            }else{
                bottom = (pickType.getProvinceList().size()) * 100;
            }

            popupBuilder = new VListPopView
                    .Builder(mContext)
                    .init(v, ScreenUtil.getScreenHeight(mContext) / 3)
                    .build(pickType.getProvinceList(), new OnEventListenner.OnVListClickListenner() {
                        @Override
                        public void onVListClick(View contentView, int position) {
                            // Any province change clears the city and the city list, because
                            // both belonged to the previous province.
                            citySp.setText(" 市区 ");
                            cityId = "";
                            cityBean = null;
                            if (position == 0) {
                                provinceSp.setText(" 省份 ");
                                provinceId = "";
                            } else {
                                // The id and label come from getProvinces and getProvinceList at
                                // the same index. provinceId must parse as an integer for
                                // selectCompanyType, or parseInt throws NumberFormatException.
                                provinceId = pickType.getProvinces().get(position).getId();
                                provinceSp.setText(pickType.getProvinceList().get(position));
                                presenter.selectCompanyType(Integer.parseInt(provinceId));
                            }
                            smartrefreshLayout.autoRefresh();
                            popupBuilder.dismiss();
                        }
                    });
        }else if (v.getId() == R.id.fcompcik_citySp) {

            // A city can be chosen only after a province is selected and its cities have arrived.
            if (provinceId.length() <= 0 || cityBean == null){
                return;
            }

            // Same height rule as the category menu, applied to the number of cities.
            int bottom = 0;
            if (cityBean.getCityList().size()>10){
                bottom = ScreenUtil.getScreenHeight(mContext) / 3;
            }else{
                bottom = (cityBean.getCityList().size()) * 100;
            }
            popupBuilder = new VListPopView
                    .Builder(mContext)
                    .init(v, bottom)
                    .build(cityBean.getCityList(), new OnEventListenner.OnVListClickListenner() {
                        @Override
                        public void onVListClick(View contentView, int position) {

                            // As with categories, position 0 clears the city filter. Otherwise the
                            // id comes from getData and the label from getCityList at the same
                            // index.
                            if (position == 0) {
                                citySp.setText(" 市区 ");
                                cityId = "";
                            } else {
                                cityId = cityBean.getData().get(position).getId();
                                citySp.setText(cityBean.getCityList().get(position));
                            }
                            smartrefreshLayout.autoRefresh();
                            popupBuilder.dismiss();
                        }
                    });
        }else if(v.getId() == R.id.fcompick_applyBtn){
            // Logged-in users get the apply form in the web screen; everyone else is sent to
            // LoginActivity instead.
            if (UserInfoControlPresenter.isLoggedIn()){
                String linkUrl = "https://www.projects.example/company-pick/company-apply";
                linkUrl += "?device=1";
                linkUrl += "&login_name=" + UserInfoControlPresenter.getUserPhone();
                linkUrl += "&access_token=" + UserInfoControlPresenter.getAccessToken();
                Intent intent = new Intent(mContext, ExternalLinkerDetailActivity.class);
                intent.putExtra("html", linkUrl);
                intent.putExtra("title", "企业精选申请");
                intent.putExtra("share_title", "企业精选申请");
                intent.putExtra("share_content", "企业精选申请");
                startActivity(intent);
            }else{
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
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
        rootView = super.inflateView(inflater, container, R.layout.fragment_companypick);

        // Paired with the unregister in onDestroyView. EventBus register needs at least one
        // @Subscribe method, and onCompanyPickEvent is that method.
        EventBus.getDefault().register(this);
        // The presenter must exist before setupViews calls resetFilter through it, and the click
        // listeners are attached after the views are set up.
        initPresenter();
        setupViews();
        initClickListeners();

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
    public void onCompanyPickEvent(CompanyPickBean companyBean) {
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
