/*
 * Lists live streams or live groups, chosen by a type tab, filtered by status (all, not started,
 * live, ended) and paged through InfoLivesControlPresenter with SmartRefreshLayout's
 * pull-to-refresh and load-more. onCreateView registers with EventBus, wires the tab and filter
 * clicks and creates the presenter, then builds the list, whose last step requests page 1. Every
 * filter click updates liveType or liveStatus and calls autoRefresh, which reloads from page 1
 * with the stored keyword. The presenter answers through the LiveView callbacks, which append
 * rows, clear the list, roll back the page counter or end the animations.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.ExternalLinkerDetailActivity;
import com.briraria.app.activity.LiveGroupListActivity;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.adapter.LiveFragmentAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.LiveListBean;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.InfoLivesControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use the {@link LiveFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LiveFragment extends BaseFragment implements InfoNewsControlContract.LiveView , View.OnClickListener{

    /**
     * Bundle keys for the two factory arguments; the second argument also feeds keyword in
     * onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener listener;

    private View rootView = null;
    //smart refresh layout
    @BindView(R.id.ft_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    //recycler view
    @BindView(R.id.ft_xrerecycleView)
    public RecyclerView xrerecycleView;

    @BindView(R.id.top_linearLayout)
    public LinearLayout top_linearLayout;

    @BindView(R.id.fl_live_btn)
    public TextView live_btn;
    @BindView(R.id.fl_group_btn)
    public TextView group_btn;


    @BindView(R.id.fl_all_btn)
    public Button all_btn;
    @BindView(R.id.fl_unstart_btn)
    public Button unstart_btn;
    @BindView(R.id.fl_living_btn)
    public Button living_btn;
    @BindView(R.id.fl_end_btn)
    public Button end_btn;

    private LiveFragmentAdapter adapter;

    private Context mContext;

    private List<LiveListBean> liveList = new ArrayList<>();

    /**
     * Starts at 0 and is set to 1 in initRecyclerView before the first request.
     */
    private int page = 0;

    private InfoLivesControlPresenter presenter;

    /**
     * 0 means no status filter; both the "all" button and any tab click set it.
     */
    private int liveStatus  = 0;//1-->代表未开始，2-->代表直播中，3-->代表已结束

    /**
     * Passed with every load request; onCreate takes it from the second argument when that is
     * non-empty.
     */
    private String keyword = "";

    private int liveType = 0;//liveType == 0 代表直播流 , liveType == 1 代表直播组


    //判断是否为纯数字
    private boolean isNumeric(String str){
        if(str != null && str.length() > 0){
            Pattern pattern = Pattern.compile("[0-9]*");
            java.util.regex.Matcher isNum = pattern.matcher(str);
            if( !isNum.matches() ){
                return false;
            }
            return true;
        }
        return false;
    }

    public LiveFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LiveFragment.
     */
    public static LiveFragment newInstance(String param1, String param2) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes this fragment the click handler for the two tab views and four status buttons; the
     * bound fields must be set, so this runs after inflateView.
     */
    private void initClickListeners(){
        super.initOnClickEvent(this);
        super.bindClickViews(live_btn , group_btn , all_btn , unstart_btn , living_btn , end_btn);
    }

    /**
     * Puts all four status buttons back to one unselected text color on white, so onClick can then
     * highlight just the chosen one.
     */
    private void resetButtonStyles(){
        this.all_btn.setTextColor(Color.parseColor("#878D9A"));
        this.all_btn.setBackgroundColor(getResources ().getColor(R.color.white));
        this.unstart_btn.setTextColor(Color.parseColor("#878D9A"));
        this.unstart_btn.setBackgroundColor(getResources ().getColor(R.color.white));
        this.living_btn.setTextColor(Color.parseColor("#878D9A"));
        this.living_btn.setBackgroundColor(getResources ().getColor(R.color.white));
        this.end_btn.setTextColor(Color.parseColor("#878D9A"));
        this.end_btn.setBackgroundColor(getResources ().getColor(R.color.white));
    }

    private void initRecyclerView() {
        // Retry from the error state reloads page 1 with the current filters and passes false like
        // the initial load, whereas pull and load-more pass true.
        super.initStateViewWithRetry(mContext, rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                page = 1;
                presenter.loadLiveList(page, liveStatus,liveType,keyword,false);
            }
        });
        //创建LinearLayoutManager 对象,这里使用 LinearLayoutManager 是线性显示类似于 ListView
        // 如果是使用 GridLayoutManager 则是网格显示类似于 GridView
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        //设置 recyclerview 布局方式为纵向布局
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        this.xrerecycleView.setLayoutManager(mLayoutManager);
        this.xrerecycleView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        //创建适配器，并且设置
        this.adapter = new LiveFragmentAdapter(mContext, this.liveList, new LiveFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, LiveListBean item) {
                // Group items open the group list with the item id and skip the stream and login
                // checks.
                if(liveType > 0){
                    //直播组点击事件
                    Intent intent = new Intent(mContext , LiveGroupListActivity.class);
                    intent.putExtra("group_id" , item.getId());
                    startActivity(intent);
                    return;
                }
                // Stream items without a stream value do nothing when clicked.
                if(item.getStream() != null && item.getStream().length() > 0){
                    //检测登录情况
                    if(!UserInfoControlPresenter.isLoggedIn()){
                        //没有登录，跳转到登录页面
                        Intent intent = new Intent( getActivity() , LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // The player URL carries the stream name plus the logged-in user's phone and
                    // access token as query parameters; it is only built after the login check
                    // above passes.
                    String liveUrl = "https://www.live-portal.example/live/" + item.getStream() + "?device=1&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken();
                    Intent intent = new Intent(mContext , ExternalLinkerDetailActivity.class);
                    intent.putExtra("html" , liveUrl);
                    intent.putExtra("title" , item.getTitle());
                    intent.putExtra("share_title" , item.getTitle());
                    intent.putExtra("share_content" , item.getTitle());
                    startActivity(intent);
                }
            }
        });
        this.xrerecycleView.setAdapter(adapter);
        this.smartrefreshLayout.setEnableAutoLoadMore(true);
        this.smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //下拉刷新数据,必定从第一页开始,index =1
                page = 1;
                presenter.loadLiveList(page, liveStatus,liveType,keyword,true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With an empty list no page is requested and the load-more animation ends at
                // once, so paging never runs ahead of a first page.
                if(liveList.size() > 0){
                    //加载更多开始
                    page += 1;
                    //加载更多数据，index+1
                    presenter.loadLiveList(page, liveStatus,liveType,keyword,true);
                }else{
                    smartrefreshLayout.finishLoadMore(1);
                }
            }
        });
        // First request: page 1 of live streams (liveType 0) with the stored liveStatus and
        // keyword.
        this.page = 1;
        this.liveType = 0;
        this.presenter.loadLiveList(this.page , this.liveStatus ,this.liveType,this.keyword,false);
    }

    private void initPresenter(){
        this.presenter = new InfoLivesControlPresenter(this);
    }

    /**
     * Installs the empty-state retry, which reloads page 1 with the current filters.
     */
    @Override
    public void onPageLoaded(int pageNumber) {
        super.setEmptyRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.loadLiveList(page, liveStatus,liveType,keyword,false);
            }
        });
    }

    public void dispatchUri(Uri url){
        if (listener != null) {
            listener.onFragmentInteraction(url);
        }
    }

    /**
     * Empties the list without notifying the adapter; finishRefresh notifies right after calling
     * this, and otherwise the next showLiveList does.
     */
    @Override
    public void finishLoadMore() {
        this.liveList.clear();
    }

    /**
     * At page 1 or below the list is emptied and redrawn; then the counter steps back one, but not
     * below 0. A refresh at page 1 ends with an empty list and page 0, while a load-more at page 3
     * keeps its rows and returns to page 2, so the next load-more asks for page 3 again.
     */
    @Override
    public void finishRefresh() {
        if(this.page <= 1){
            this.finishLoadMore();
            this.adapter.notifyDataSetChanged();
        }
        if(this.page > 0){
            this.page = this.page - 1;
        }
    }

    /**
     * Ends the load-more animation after a 1 ms delay.
     */
    @Override
    public void showRefreshing() {
        this.smartrefreshLayout.finishLoadMore(1);
    }

    /**
     * Appends, so load-more pages accumulate under the existing rows.
     */
    @Override
    public void showLiveList(List<LiveListBean> listLives) {
        this.liveList.addAll(listLives);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Ends the pull-to-refresh animation after a 1 ms delay.
     */
    @Override
    public void hideRefreshing() {
        this.smartrefreshLayout.finishRefresh(1);
    }

    /**
     * Throws a RuntimeException when the host does not implement OnFragmentInteractionListener, so
     * the cast below cannot fail.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClick(View v) {
        //重置顶部筛选按钮的样式
        this.resetButtonStyles();
        // Tab clicks set liveType. Their ids match none of the status branches below, so they also
        // fall into the final else, which resets liveStatus to 0 and highlights the "all" button.
        if(v.getId() == R.id.fl_live_btn){
            this.liveType = 0;
            this.live_btn.setTextColor(Color.parseColor("#2594eb"));
            this.group_btn.setTextColor(Color.parseColor("#878E9A"));
            this.top_linearLayout.setVisibility(View.VISIBLE);
        }else if(v.getId() == R.id.fl_group_btn){
            this.liveType = 1;
            this.live_btn.setTextColor(Color.parseColor("#878E9A"));
            this.group_btn.setTextColor(Color.parseColor("#2594eb"));
            // The filter row is hidden for groups and its height is forced to 112 pixels; the live
            // tab makes it visible again without changing that height.
            this.top_linearLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams param = this.top_linearLayout.getLayoutParams();
//取顶部布局当前的布局参数
            param.height = 112;// 控件的高强制设成112
            this.top_linearLayout.setLayoutParams(param);
        }

        if(v.getId() == R.id.fl_all_btn){
            this.liveStatus = 0;
            this.all_btn.setTextColor(getResources ().getColor(R.color.white));
            this.all_btn.setBackgroundColor(getResources ().getColor(R.color.meblue));
        }else if(v.getId() == R.id.fl_unstart_btn){
            this.liveStatus = 1;
            this.unstart_btn.setTextColor(getResources ().getColor(R.color.white));
            this.unstart_btn.setBackgroundColor(getResources ().getColor(R.color.meblue));
        }else if(v.getId() == R.id.fl_living_btn){
            this.liveStatus = 2;
            this.living_btn.setTextColor(getResources ().getColor(R.color.white));
            this.living_btn.setBackgroundColor(getResources ().getColor(R.color.meblue));
        }else if(v.getId() == R.id.fl_end_btn){
            this.liveStatus = 3;
            this.end_btn.setTextColor(getResources ().getColor(R.color.white));
            this.end_btn.setBackgroundColor(getResources ().getColor(R.color.meblue));
        }else{
            this.liveStatus = 0;
            this.all_btn.setTextColor(getResources ().getColor(R.color.white));
            this.all_btn.setBackgroundColor(getResources ().getColor(R.color.meblue));
        }


        // autoRefresh starts SmartRefreshLayout's refresh, whose onRefresh listener reloads page 1
        // with the liveType and liveStatus just chosen.
        this.page = 1;
        this.smartrefreshLayout.autoRefresh();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // When the second argument is missing, mParam2 is null; the exception that follows is
            // caught and keyword stays "".
            try{
                if(mParam2.length() > 0){
                    this.keyword = mParam2;
                }
            }catch(Exception e){

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        int layoutId = R.layout.fragment_live;
        // A purely numeric keyword selects the layout without a header: "25" picks
        // fragment_live_no_header, while "news" keeps fragment_live.
        if(isNumeric(this.keyword)){
            layoutId = R.layout.fragment_live_no_header;
        }
        // Inflating first gives the bound views values before initClickListeners uses them;
        // initPresenter must come before initRecyclerView, which ends by calling the presenter.
        this.rootView = super.inflateView(inflater , container , layoutId);
        //注册总线
        EventBus.getDefault().register(this);
        //初始化部署点击事件
        this.initClickListeners();
        //初始化控制器
        this.initPresenter();
        //初始化recycler及配置相关内容
        this.initRecyclerView();

        return rootView;
    }


    /**
     * Unregisters only when registered, matching the register call in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销事件总线
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Clearing the host reference makes dispatchUri a no-op after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
