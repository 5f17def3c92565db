/*
 * Lists events of one kind chosen by the "from" Intent extra, in pages, inside a pull-to-refresh
 * layout. The values "fenghui", "lieyun", "huodong" and "chuangye" each map to a different
 * presenter call; any other value loads nothing. pageNo is set to 1 for the first load, a refresh
 * or a retry, and is raised by one for load-more. The presenter's results reach showActivityList
 * or showPromotionList, which append to activityList and notify the adapter. Tapping a row opens
 * ActivityDetailActivity. Tapping join, once logged in, calls bindPhone, and ticket options given
 * to showTicketItems appear in a popup whose choice opens TicketBuyerInfoActivity.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.PromotionFragmentAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.ActivityBean;
import com.briraria.app.bean.FengHuiTypeBean;
import com.briraria.app.bean.PromotionBean;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.TicketPopView;
import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.bean.TicketBean;
import pop.hl.com.poplibrary.bean.TicketItemBean;

//活动列表
public class ActivitysListActivity extends BaseSwipeBackTitleActivity implements ActivitysControlContract.FHView,ActivitysControlContract.View,ActivitysControlContract.TicketView {
    @BindView(R.id.aal_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.aal_xrerecycleView)
    public RecyclerView xrerecycleView;
    @BindView(R.id.aal_emptyData)
    public TextView emptyData;


    /**
     * The adapter is built over this list in initView and notified after each append.
     */
    private List<ActivityBean> activityList = new ArrayList<>();
    private PromotionFragmentAdapter adapter;
    /**
     * Starts at 0 and becomes 1 when initView makes the first request.
     */
    private int pageNo = 0;
    private String from = "";

    private ActivitysControlPresenter presenter;

    /**
     * Set by the join click and read later by showTicketItems and the popup's tick callback.
     */
    private ActivityBean selectedActivity;
    /**
     * Holds the open ticket popup so that a new one can dismiss it first.
     */
    private BasePop.Builder ticketPopBuilder = null;  // 购票弹窗


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_activitys_list);
        super.setTitleText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only after initData, so this guards teardown before that.
        if(null != presenter){
            presenter.stop();
        }
    }

    @Override
    public void registerEvent(View registerView) {

    }


    @Override
    public void onPageLoaded(int state) {
            // Ignores state: it always reveals the empty-data label and makes it clickable.
            emptyData.setVisibility(View.VISIBLE);
            emptyData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads page 1 of this list's own kind, as a pull to refresh does.
                    smartrefreshLayout.autoRefresh();
                }
            });
    }

    @Override
    public void initView(View mainView) {
        // "from" must be present, since every branch below calls equals on it.
        from = getIntent().getStringExtra("from");

        // A retry reloads page 1 with false as the last argument, while refresh and load-more pass
        // true.
        initStateViewWithViewRetry(mainView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                pageNo = 1;
                if(from.equals("fenghui")){
                    // "fenghui" calls submitBuyerInfo with two empty strings, "lieyun" and
                    // "huodong" call loadPromotionList with 0 and 1, and "chuangye" calls
                    // loadFengHuiDetail.
                    presenter.submitBuyerInfo(pageNo,"","",false);
                }else if(from.equals("lieyun")){
                    presenter.loadPromotionList(0,pageNo,false);
                }else if(from.equals("huodong")){
                    presenter.loadPromotionList(1,pageNo,false);
                }else if(from.equals("chuangye")){
                    presenter.loadFengHuiDetail(pageNo,false);
                }
            }
        });



        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(linearLayoutManager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,3,R.color.line_gray));
        // A fresh list is made before the adapter so that the adapter and the show methods use the
        // same instance.
        activityList = new ArrayList<>();
        adapter = new PromotionFragmentAdapter(this, (ArrayList<ActivityBean>) activityList, new PromotionFragmentAdapter.OnItemClickListener() {
            @Override
            public void onJoinClick(View view, ActivityBean activityBean) {
                // A user who is not logged in goes to LoginActivity, and selectedActivity stays
                // unchanged.
                if(!UserInfoControlPresenter.isLoggedIn()){
                    Intent loginIntent = new Intent(ActivitysListActivity.this,LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                }

                selectedActivity = activityBean;

                // Passes the same "1" that later goes out as the "type" extra to
                // TicketBuyerInfoActivity.
                presenter.bindPhone(selectedActivity.getFlag(),"1",true);
            }

            @Override
            public void onItemClick(View view, ActivityBean activityBean) {
                Intent intent = new Intent(ActivitysListActivity.this, ActivityDetailActivity.class);
                // The id is stored as a string, so a non-numeric id throws NumberFormatException
                // here.
                intent.putExtra("id",Integer.parseInt(activityBean.getId()));
                intent.putExtra("from",activityBean.getType());
                intent.putExtra("status",activityBean.getStatus());
                startActivity(intent);
            }
        });
        xrerecycleView.setAdapter(adapter);
        smartrefreshLayout.setEnableAutoLoadMore(true);

        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                if(from.equals("fenghui")){
                    presenter.submitBuyerInfo(pageNo,"","",true);
                }else if(from.equals("lieyun")){
                    presenter.loadPromotionList(0,pageNo,true);
                }else if(from.equals("huodong")){
                    presenter.loadPromotionList(1,pageNo,true);
                }else if(from.equals("chuangye")){
                    presenter.loadFengHuiDetail(pageNo,true);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request; finishRefresh steps it back by one.
                ++pageNo;
                if(from.equals("fenghui")){
                    presenter.submitBuyerInfo(pageNo,"","",true);
                }else if(from.equals("lieyun")){
                    presenter.loadPromotionList(0,pageNo,true);
                }else if(from.equals("huodong")){
                    presenter.loadPromotionList(1,pageNo,true);
                }else if(from.equals("chuangye")){
                    presenter.loadFengHuiDetail(pageNo,true);
                }
            }
        });
        // The presenter must already exist here, so initData has to run before initView. The first
        // load asks for page 1, as refresh and retry do.
        pageNo = 1;
        if(from.equals("fenghui")){
            presenter.submitBuyerInfo(pageNo,"","",false);
        }else if(from.equals("lieyun")){
            presenter.loadPromotionList(0,pageNo,false);
        }else if(from.equals("huodong")){
            presenter.loadPromotionList(1,pageNo,false);
        }else if(from.equals("chuangye")){
            presenter.loadFengHuiDetail(pageNo,false);
        }

    }

    @Override
    public void initData() {
        presenter = new ActivitysControlPresenter(this,this,this);
    }

    @Override
    public void showFengHuiType(FengHuiTypeBean bean) {

    }

    @Override
    public void showActivityList(final List<ActivityBean> activityList) {
        // Only a first-page result hides the empty label.
        if(1 == pageNo){
            emptyData.setVisibility(View.GONE);
        }

        // Tags each item with the list kind and draw type 0; showPromotionList uses draw type 1
        // instead.
        for(int i =0 ;i<activityList.size();i++){
            activityList.get(i).setType(from);
            activityList.get(i).setDrawType(0);
        }

        // Appends to what is already shown. Earlier entries stay until finishLoadMore empties the
        // list.
        this.activityList.addAll(activityList);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void finishLoadMore() {
        // Empties the list without notifying the adapter; the next show method refills it and
        // calls notifyDataSetChanged.
        this.activityList.clear();
    }

    @Override
    public void finishRefresh() {
        // Steps the page back by one but never below 0, so 3 becomes 2 and 0 stays 0. The next
        // load-more then asks for the same page again.
        if(pageNo > 0){
            --pageNo;
        }
    }

    @Override
    public void showRefreshing() {
        // Ends the load-more animation after a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        // Ends the refresh animation after a 1 ms delay.
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void showPromotionList(List<PromotionBean> proData) {
        if(1 == pageNo){
            emptyData.setVisibility(View.GONE);
        }
        // Maps each PromotionBean to an ActivityBean. The numeric id becomes a string, city_name
        // becomes city, cover becomes poster and link becomes url.
        for(int i=0; i<proData.size(); ++i){
            ActivityBean activityBean = new ActivityBean();
            activityBean.setId(proData.get(i).getId()+"");
            activityBean.setTitle(proData.get(i).getTitle());
            activityBean.setCity(proData.get(i).getCity_name());
            activityBean.setStime(proData.get(i).getStime());
            activityBean.setStatus(proData.get(i).getStatus());
            activityBean.setStatus_html(proData.get(i).getStatus_html());
            activityBean.setPoster(proData.get(i).getCover());
            activityBean.setUrl(proData.get(i).getLink());
            activityBean.setType(from);
            activityBean.setDrawType(1);
            activityList.add(activityBean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTicketItems(List<TicketItemBean> ticketInfoList) {
        // A null or empty list means there is nothing to buy, and the sold-out message is shown
        // instead.
        if(null != ticketInfoList && ticketInfoList.size() >= 1){
            TicketBean ticketBean = new TicketBean();
            ticketBean.setTitle(selectedActivity.getTitle());
            ticketBean.setTime(selectedActivity.getStime());
            ticketBean.setLocation(selectedActivity.getAddress());
            ticketBean.setGuest(selectedActivity.getGuest_count());
            ticketBean.setTicketInfos(ticketInfoList);

            // Dismisses a popup that is still showing, so only one is open at a time.
            if(null != ticketPopBuilder && ticketPopBuilder.isShowing()){
                ticketPopBuilder.dismiss();
                ticketPopBuilder = null;
            }

            // The popup is anchored to a new View that is not attached to any layout, and both
            // colour arguments are "#2594eb".
            ticketPopBuilder = TicketPopView.createTicketPop(ActivitysListActivity.this, new View(ActivitysListActivity.this),
                    "#2594eb", "#2594eb", ticketBean, new OnEventListenner.OnTickClickListenner() {

                        @Override
                        public void onTick(View v, int id, int number) {
                            //点击事件
                            if (number < 1) {
                                showMessage("已经不能购买了！");
                                return;
                            }

                            if (null != ticketPopBuilder) {
                                ticketPopBuilder.dismiss();
                            }

                            // Passes the chosen ticket id, the count, the event's flag and type
                            // "1" to the buyer-info screen.
                            Intent intent = new Intent(ActivitysListActivity.this, TicketBuyerInfoActivity.class);
                            intent.putExtra("ticket_info_id", id);
                            intent.putExtra("number", number);
                            intent.putExtra("flag", selectedActivity.getFlag());
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }
                    });
        }else{
            showMessage("票已经售罄了!");
        }
    }
}
