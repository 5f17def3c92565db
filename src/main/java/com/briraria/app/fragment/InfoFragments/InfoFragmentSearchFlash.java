/*
 * Shows flash-news search results that the owning screen pushes in, and pages through further
 * results by keyword. onCreateView builds the presenter, list and adapter with pull-down and
 * load-more both off. replaceItems then installs a first page, resets page to 1, records the first
 * keyword and turns load-more on. Each load-more raises page and asks the presenter for that page
 * of the keyword, and the presenter answers through showFlashList, finishLoadMore, finishRefresh
 * and the animation-ending methods. updateKeywords and clearItems let the owner change the
 * keywords or empty the list without loading.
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

import com.briraria.app.R;
import com.briraria.app.activity.InfoDSharePicActivity;
import com.briraria.app.adapter.InfoFragmentFlashSearchAdapter;
import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.UserInfoSuanliResultBean;
import com.briraria.app.controller.InfoFlashControlContract;
import com.briraria.app.controller.presenter.InfoFlashControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InfoFragmentSearchFlash extends BaseFragment implements InfoFlashControlContract.View {

    private String TAG="com.briraria.finance.fragment.InfoFragmentSearchFlash";

    private OnFragmentInteractionListener listener;

    private Context mContext;

    public InfoFragmentSearchFlash() {
        // Required empty public constructor
    }

    @BindView(R.id.fifsf_xrerecycleView)
    public RecyclerView xrerecycleView;

    @BindView(R.id.fifsf_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;

    private View rootView = null;
    private InfoFragmentFlashSearchAdapter adapter = null;
    /**
     * Handed to the adapter and changed in place by showFlashList, finishLoadMore, clearItems and
     * replaceItems.
     */
    private List<BaseMulDataModel> itemList;

    private InfoFlashControlContract.Presenter presenter;

    /**
     * Page of the last requested result set; replaceItems sets it to 1 and each load-more adds
     * one.
     */
    private int page=1;

    /**
     * First entry of the keywords last passed to updateKeywords or replaceItems; it is sent with
     * every load-more request.
     */
    private String keyword = "";

    private boolean loaded = false;

    public static InfoFragmentSearchFlash newInstance(String param1, String param2) {
        InfoFragmentSearchFlash fragment = new InfoFragmentSearchFlash();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private String mParam1;
    private String mParam2;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void showFlashList(List<BaseMulDataModel> newList) {
        // Appends rather than replaces, because each load-more page continues the list that
        // replaceItems started.
        itemList.addAll(newList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoadMore() {
        // Empties the list without notifying the adapter, so the screen changes only on a later
        // notify.
        itemList.clear();
    }

    @Override
    public void finishRefresh() {
        // Steps page back by one but never below 1: 3 becomes 2, so the next load-more asks for
        // page 3 again, while 1 stays 1.
        if(page>1) page--;
    }

    @Override
    public void showRefreshing() {
        // Ends the load-more footer animation after a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        // Ends the pull-down header animation after a 1 ms delay.
        smartrefreshLayout.finishRefresh(1);
    }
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
        rootView = super.inflateView(inflater, container, R.layout.fragment_info_fragment_search_flash);

        presenter = new InfoFlashControlPresenter(this);

        // A plain state view with no retry action, unlike the news list.
        super.initStateView(mContext, rootView);

        LinearLayoutManager manager = new LinearLayoutManager(inflater.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(manager);

        itemList = new ArrayList<>();
        adapter = new InfoFragmentFlashSearchAdapter(inflater.getContext(), itemList);
        adapter.setCallBack(new InfoFragmentFlashSearchAdapter.CallBack() {
            @Override
            public void onSearchClick(String key) {
                // Shows the tapped key through BaseFragment's showMessage; no search starts here.
                showMessage(key);
            }

            @Override
            public void onLinkClick(String link) {
                // Hands the link to whatever app handles ACTION_VIEW for it; startActivity throws
                // ActivityNotFoundException if none does.
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void onShareClick(int id, String summary, String title, String category,String url) {
                Intent intent = new Intent(mContext, InfoDSharePicActivity.class);
                // Only the id reaches the share-picture screen, as a string (42 becomes "42"),
                // together with an empty type.
                intent.putExtra("pageId", id+"");
                intent.putExtra("type", "");
                mContext.startActivity(intent);
            }
        });
        xrerecycleView.addItemDecoration(new RecycleViewDivider(inflater.getContext(), LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        xrerecycleView.setAdapter(adapter);

        smartrefreshLayout.setEnableAutoLoadMore(true);
        // Pull-down stays off for good; load-more stays off until replaceItems supplies a first
        // page.
        smartrefreshLayout.setEnableRefresh(false);
        smartrefreshLayout.setEnableLoadMore(false);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {//下拉刷新
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {//上拉加载更多
                page++;
                // Uses the keyword stored by the last replaceItems or updateKeywords call.
                presenter.loadFlashByKeyword(page, keyword, 0,0,true);
            }

        });

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is stopped and dropped; onCreateView makes a new one when the view is
        // rebuilt.
        if(null != presenter){presenter.stop(); presenter = null;}
        loaded = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageLoaded(int index) {

    }

    /**
     * Like the other public item methods, this works only after onCreateView has created itemList
     * and the adapter.
     */
    public void clearItems(){
        itemList.clear();
        adapter.notifyDataSetChanged();
    }

    public void updateKeywords(String[] keywords) {
        // Turns load-more off until the next replaceItems. keywords must hold at least one entry,
        // since keywords[0] is read.
        smartrefreshLayout.setEnableLoadMore(false);
        keyword = keywords[0];
        adapter.setKeywords(keywords);
    }

    public void notifyUri(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    /**
     * Same forwarding as notifyUri, but passes a result bean to the host's onFragmentInteraction.
     */
    public void notifyResult(UserInfoSuanliResultBean uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    /**
     * Starts a fresh result set: page goes back to 1, load-more turns on, the list contents are
     * swapped, and keyword becomes keywords[0], which throws ArrayIndexOutOfBoundsException on an
     * empty array.
     */
    public void replaceItems(List<BaseMulDataModel> newList, String[] keywords) {
        page = 1;
        smartrefreshLayout.setEnableLoadMore(true);
        itemList.clear();
        itemList.addAll(newList);
        keyword = keywords[0];
        adapter.setKeywords(keywords);
        adapter.notifyDataSetChanged();
    }

}
