/*
 * Shows a paged, vertically scrolling list of course entries, each opening a web detail screen,
 * with pull-to-refresh and automatic load-more. onCreateView inflates the layout, creates the
 * presenter and then calls initViews, which builds the list, divider, adapter and refresh
 * listeners and requests page 1. The presenter reports back through the View callbacks:
 * showWanluoList appends rows and redraws, showRefreshing and hideRefreshing close the refresh
 * layout's footer and header, finishRefresh steps pageIndex back and finishLoadMore empties the
 * list. The host activity must implement OnFragmentInteractionListener, or attaching throws.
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
import com.briraria.app.activity.ExternalLinkerDetailActivity;
import com.briraria.app.adapter.WanluoXueyuanFragmentAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.WanluoBean;
import com.briraria.app.controller.WanluoControlContract;
import com.briraria.app.controller.presenter.WanluoControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class WanluoFragment extends BaseFragment implements WanluoControlContract.View {
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    private OnFragmentInteractionListener listener;

    /**
     * Host context saved in onAttach; used for the layout manager, divider, adapter, state view
     * and detail intent.
     */
    private Context context;

    public WanluoFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WanluoFragment.
     */
    public static WanluoFragment newInstance(String param1, String param2) {
        WanluoFragment fragment = new WanluoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPageLoaded(int currentPageIndex) {
        // Each loaded page installs an empty-state click handler that reloads from page 1.
        super.setEmptyRetry(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                pageIndex = 1;
                presenter.loadWanluo(pageIndex,false);
            }
        });
    }

    @Override
    public void finishLoadMore() {


        // Empties the backing list so the next showWanluoList fills it from scratch; wanluoList
        // must already have been created by initViews.
        wanluoList.clear();

    }

    @Override
    public void finishRefresh() {

        // Steps back one page without going below 0: pageIndex 2 becomes 1, and 0 stays 0.
        if(pageIndex > 0){
            pageIndex--;
        }
    }

    @Override
    public void showRefreshing() {
        // Closes the load-more footer after a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        // Closes the refresh header after a 1 ms delay.
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        // The host must implement the listener; otherwise attaching throws a RuntimeException
        // naming the context.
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
        // getArguments() is null when the empty constructor was used instead of newInstance.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 界面初始化相关的变量
     */
    @BindView(R.id.fwx_xrerecycleView)
    public RecyclerView xrerecycleView;

    private View rootView = null;

    /**
     * Non-private so the generated binder in this package can assign it.
     */
    @BindView(R.id.fwx_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = super.inflateView(inflater, container, R.layout.fragment_wangluo_xueyuan);

        // The presenter must exist before initViews, which requests the first page at its end.
        initPresenter();
        initViews();

        return rootView;
    }

    /**
     * Stays null until initViews runs; showWanluoList and finishLoadMore depend on that having
     * happened.
     */
    private List<WanluoBean> wanluoList;
    /**
     * 页面初始化
     */
    private void initViews() {

        // Retry on the error state reloads page 1 with false, the same flag as the first load.
        super.initStateViewWithRetry(context,rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                pageIndex = 1;
                presenter.loadWanluo(pageIndex,false);
            }
        });

        //1.定义管理器
        LinearLayoutManager managers = new LinearLayoutManager(context);
        managers.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(managers);

        // Draws a divider between the vertical rows using the line_gray color resource.
        xrerecycleView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL,3,R.color.line_gray));
        wanluoList = new ArrayList<>();

        // The cast succeeds because wanluoList was just assigned an ArrayList.
        adapter = new WanluoXueyuanFragmentAdapter(context, (ArrayList<WanluoBean>) wanluoList, new WanluoXueyuanFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, WanluoBean data) {
                Intent intent = new Intent(context, ExternalLinkerDetailActivity.class);
                // The detail screen gets a page address built from the item's id, and the item's
                // title serves as page title, share title and share content.
                intent.putExtra("html", "https://m.app-host.example/class/" + data.getId() + "?type=app");
                intent.putExtra("title", data.getTitle());
                intent.putExtra("share_title", data.getTitle());
                intent.putExtra("share_content", data.getTitle());
                startActivity(intent);
            }
        });
        xrerecycleView.setAdapter(adapter);
        // With auto load-more on, reaching the end of the list fires onLoadMore by itself.
        smartrefreshLayout.setEnableAutoLoadMore(true);

        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Moves to the next page before requesting it; after the first load pageIndex is
                // 1, so this asks for page 2.
                pageIndex++;


                presenter.loadWanluo(pageIndex,true);


            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Pull-to-refresh always restarts from the first page.
                pageIndex = 1;

                presenter.loadWanluo(pageIndex,true);
            }

        });

        // pageIndex is declared as 0, so it is set to 1 before the first request.
        pageIndex = 1;
        presenter.loadWanluo(pageIndex,false);
    }

    /**
     * Page number of the latest request, counted from 1, shared by every load path.
     */
    private int pageIndex = 0;

    private WanluoControlPresenter presenter;
    private void initPresenter(){
        presenter = new WanluoControlPresenter(this);
    }

    private WanluoXueyuanFragmentAdapter adapter;

    @Override
    public void showWanluoList(List<WanluoBean> wanluoListBeans) {

        // Appends rather than replaces, so pages pile up in the order they arrive.
        wanluoList.addAll(wanluoListBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With no listener, forwardUri does nothing after detach.
        listener = null;
    }

    /**
     * Passes the given URI on to the hosting activity.
     */
    public void forwardUri(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }



}
