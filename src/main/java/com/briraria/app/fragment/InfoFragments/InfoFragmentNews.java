/*
 * Shows a paged news feed in a pull-to-refresh list and sends each tap to a detail screen chosen
 * by the item's type. onCreateView sets up the list, adapter and refresh listeners and asks the
 * presenter for page 1. The presenter answers through the contract methods (showNewsList,
 * finishLoadMore, finishRefresh, showRefreshing, hideRefreshing), which fill or empty the shared
 * newsList and end the refresh animations. The page counter is shared: the refresh listeners set
 * it before each request, and the callbacks read it or roll it back. A scheme argument containing
 * "post" also makes the first delivered page open one article's detail screen.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.ActivityDetailActivity;
import com.briraria.app.activity.ExternalLinkerDetailActivity;
import com.briraria.app.activity.InfoNewsDetailActivity;
import com.briraria.app.activity.SearchActivity;
import com.briraria.app.activity.SeminarActivity;
import com.briraria.app.adapter.InfoFragmentNewsAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InfoFragmentNews extends BaseFragment implements  InfoNewsControlContract.View{

    private String TAG="com.briraria.finance.fragment.InfoFragmentNews";

    /**
     * Host activity, cast in onAttach and cleared in onDetach; notifyUri forwards to it only while
     * it is set.
     */
    private OnFragmentInteractionListener listener;

    private Context mContext;
    public InfoFragmentNews() {
        // Required empty public constructor
    }
    /**
     * Filled by InfoFragmentNews_ViewBinding from the inflated layout, and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.fin_xrerecycleView)
    public RecyclerView xrerecycleView;

    @BindView(R.id.fin_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;

    @BindView(R.id.fin_searchRoot)
    public RelativeLayout searchRoot;

    private View rootView = null;
    private InfoFragmentNewsAdapter adapter = null;

    private InfoNewsControlPresenter presenter;

    /**
     * Handed to the adapter, then changed in place by showNewsList and finishLoadMore, with the
     * adapter told to redraw afterwards.
     */
    private List<InfoNewsBean> newsList;

    /**
     * Page of the request in flight: 1 after a refresh or retry, raised by one per load-more, and
     * stepped back by finishRefresh.
     */
    private int page=1;

    /**
     * In onCreate, param1 is stored as mParam1 and param2 as mScheme.
     */
    public static InfoFragmentNews newInstance(String param1, String param2) {
        InfoFragmentNews fragment = new InfoFragmentNews();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    private String mParam1;
    private String mScheme;

    /**
     * Guards the deep-link open in showNewsList so it happens at most once per fragment instance.
     */
    private boolean postOpened = false;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Override
    public void finishLoadMore() {
        // Empties the list without notifying the adapter, so the screen is only redrawn on the
        // next showNewsList call.
        newsList.clear();
    }

    @Override
    public void finishRefresh() {
        // Rolls page back by one, so the next load-more asks for the same page again: after a
        // load-more that raised page to 3, this leaves 2, and onLoadMore requests 3 once more. The
        // guard keeps page at or above 0.
        if(page>0) page--;
    }

    @Override
    public void showNewsList(List<InfoNewsBean> list) {
        int i,j;
        boolean flag;
        // Only page 2 is checked against the current list; page 1 and pages 3 and up are appended
        // whole.
        if (2 == page) {
            // skip leading items that are already in the list, then append the rest
            for (i = 0; i < list.size(); i++) {
                flag = false;
                // Scans newsList from its end, so the most recently appended items are matched
                // first.
                for (j = newsList.size() - 1; j >= 0; j--) {
                    if (list.get(i).getId() == newsList.get(j).getId()) {
                        flag = true;
                        break;
                    }
                }
                if (false == flag) {
                    newsList.add(list.get(i));
                    break;
                }
            }
            // i points at the item just added, so it is stepped past here. With newsList ids
            // [1,2,3] and list ids [2,3,4,5], ids 2 and 3 match, 4 is added at i=2, and i=3 adds
            // 5. Only leading items are checked: list [4,3] adds both. If every item matches, i
            // ends past list.size() and the tail loop adds nothing.
            i++;
            for (; i < list.size(); i++) {
                newsList.add(list.get(i));
            }
        } else
            newsList.addAll(list);
        adapter.notifyDataSetChanged();
        // Runs only once, on the first delivered page. For param2 "a/post/42", the detail
        // screen opens for id 42. A non-numeric tail throws NumberFormatException.
        if(!postOpened && mScheme.contains("post")){
            postOpened = true;
            Intent intent = new Intent(mContext, InfoNewsDetailActivity.class);
            intent.putExtra("id", Integer.parseInt(mScheme.substring(mScheme.lastIndexOf("/") + 1)));
            intent.putExtra("html", "");
            startActivity(intent);
        }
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
        // Keeps the context for later intents and the state view, and throws a RuntimeException
        // when the host does not implement OnFragmentInteractionListener.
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
        // Without arguments, mScheme stays null, and showNewsList dereferences it.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mScheme = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // searchRoot is used right after this call, so the bound views must be in place once
        // inflateView returns.
        rootView = super.inflateView(inflater, container, R.layout.fragment_info_fragment_news);

        searchRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        // Created before the retry listener and the first request below, both of which call it.
        presenter = new InfoNewsControlPresenter(this);
        super.initStateViewWithRetry(mContext, rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry restarts from page 1 with the same arguments as the initial load.
                page=1;
                presenter.loadTopicList(page, false, 0);
            }
        });

        newsList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(inflater.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(manager);

        xrerecycleView.addItemDecoration(new RecycleViewDivider(inflater.getContext(), LinearLayoutManager.VERTICAL, 3, R.color.line_gray));

        // The adapter receives newsList itself; showNewsList and finishLoadMore change it in place
        // and rely on the adapter reading this same list when notified.
        adapter = new InfoFragmentNewsAdapter(inflater.getContext(), newsList);
        xrerecycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new InfoFragmentNewsAdapter.OnItemClickListener() {
            @Override
            public void onBannerClick(int id) {
                Intent intent = new Intent(mContext, InfoNewsDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("html", "");
                startActivity(intent);
            }

            @Override
            public void onNewsClick(View view, InfoNewsBean infoNewsBean) {

                // Type 0 opens the article screen and type 3 a seminar. Every other type opens
                // either an activity page (cate "2") or an external link.
                if (infoNewsBean.getType() == 0) {
                    Intent intent = new Intent(mContext, InfoNewsDetailActivity.class);
                    // With non-empty HTML, the intent carries every display field from the bean.
                    // With null or empty HTML, it carries only the id and an empty html extra, as
                    // the banner and deep-link paths do.
                    if(infoNewsBean.getHtml()!=null&&!infoNewsBean.getHtml().equals("")) {
                        intent.putExtra("id", infoNewsBean.getId());
                        intent.putExtra("time_ago", infoNewsBean.getTime_ago());
                        intent.putExtra("html", infoNewsBean.getHtml());
                        String title="";
                        String share_title="";
                        // Each flag equal to 1 adds its label in this order: a post titled "X"
                        // with both flags set gets title "独家  首发  X" and share_title "【独家】【首发】X".
                        if(1==infoNewsBean.getIs_dujia()){
                            title+="独家  ";
                            share_title+="【独家】";
                        }
                        if(1==infoNewsBean.getIs_shoufa()){
                            title+="首发  ";
                            share_title+="【首发】";
                        }
                        title+=infoNewsBean.getPost_title();
                        share_title+=infoNewsBean.getPost_title();
                        intent.putExtra("title", title);
                        intent.putExtra("share_title", share_title);
                        intent.putExtra("app_share_pic_content", infoNewsBean.getApp_share_pic_content());
                        intent.putExtra("modified_at", infoNewsBean.getModified_at());
                        intent.putExtra("like_count", infoNewsBean.getLike_count());
                        intent.putExtra("is_like", infoNewsBean.getIs_like());
                        intent.putExtra("is_fav", infoNewsBean.getIs_fav());
                        intent.putExtra("post_author", infoNewsBean.getPost_author());
                        intent.putExtra("words_num", infoNewsBean.getWords_num());
                        intent.putExtra("reading_time", infoNewsBean.getReading_time());
                        intent.putExtra("poster", infoNewsBean.getPoster());
                        intent.putExtra("author_display_name", infoNewsBean.getAuthor_display_name());
                        intent.putExtra("author_user_avatar", infoNewsBean.getAuthor_user_avatar());
                        // These casts require getCatList and getImgsList to return ArrayList
                        // instances.
                        intent.putStringArrayListExtra("categorys_need_show", (ArrayList<String>) infoNewsBean.getCatList());
                        intent.putParcelableArrayListExtra("imgList", (ArrayList<? extends Parcelable>) infoNewsBean.getImgsList());

                    }else {
                        intent.putExtra("id", infoNewsBean.getId());
                        intent.putExtra("html", "");
                    }
                    startActivity(intent);
                }
                else if(3==infoNewsBean.getType()){
                    Intent intent = new Intent(mContext, SeminarActivity.class);
                    intent.putExtra("id", infoNewsBean.getId());
                    startActivity(intent);
                }else{
                    // Only cate "2" opens the activity detail; null, empty or any other value
                    // falls through to the external link.
                    if(infoNewsBean.getCate()!=null&&!infoNewsBean.getCate().equals("")&&infoNewsBean.getCate().equals("2")){
                        Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                        // parseInt throws NumberFormatException if the activity id is not a
                        // decimal integer.
                        intent.putExtra("id", Integer.parseInt(infoNewsBean.getFenghui_activity_id()));
                        intent.putExtra("from", "fenghui");
                        intent.putExtra("issplash", false);
                        intent.putExtra("status","ing");
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, ExternalLinkerDetailActivity.class);
                        intent.putExtra("html", infoNewsBean.getLink());
                        intent.putExtra("title", infoNewsBean.getTitle());
                        intent.putExtra("share_title", infoNewsBean.getTitle());
                        intent.putExtra("share_content", infoNewsBean.getTitle());
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onDomainClick(View view, int parentid, String domain, InfoNewsBean infoNewsBean) {
            }
        });

        // Lets the library call onLoadMore on its own when the list is scrolled to its end.
        smartrefreshLayout.setEnableAutoLoadMore(true);

        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {//下拉刷新
                // A refresh always restarts at page 1, so showNewsList appends that page whole.
                page=1;
                presenter.loadTopicList(page, true, 0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {//上拉加载更多
                // page is raised before the request, so showNewsList sees the new value: 2 on the
                // first load-more, which turns on its duplicate skipping.
                page++;
                presenter.loadTopicList(page, true, 0);
            }

        });

        // Initial load of page 1; like the retry it passes false, while the pull actions pass
        // true.
        presenter.loadTopicList(page, false, 0);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter's listeners and stops the presenter when the view goes away; the
        // presenter reference itself is kept.
        if(null != adapter) adapter.clearListeners();
        if(null != presenter){presenter.stop(); }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPageLoaded(int index) {

    }

    /**
     * Forwards uri to the host only while attached; after onDetach the call does nothing.
     */
    public void notifyUri(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }


}
