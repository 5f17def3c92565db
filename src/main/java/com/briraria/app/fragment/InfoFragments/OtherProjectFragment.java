/*
 * Shows a pull-to-refresh, paged news list for one channel and opens a detail screen when an item
 * is tapped. The host passes a channel key and title as arguments. onCreate reads them, and
 * onCreateView builds the presenter and then the list. The presenter later calls back through the
 * View methods with each page. mPage, mCategory and mNewsList are shared between the refresh
 * listeners and those callbacks: the listeners set the page and category before asking the
 * presenter, and the callbacks read mPage to decide how to merge results. MyTagAdapter is a
 * separate tag-cloud adapter that highlights one selected tag at a time.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.InfoNewsDetailActivity;
import com.briraria.app.adapter.InfoFragmentNewsAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.greendao.presenter.HangYeFocusHelper;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link OtherProjectFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OtherProjectFragment extends BaseFragment implements InfoNewsControlContract.View {
    /**
     * Bundle keys written by newInstance and read back in onCreate; param1 becomes mChannelKey and
     * param2 becomes mChannelTitle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Captured in onAttach and used for every view, adapter and intent this fragment creates, so
     * those calls need the fragment to be attached.
     */
    private Context mContext;
    private View mRootView = null;

    private InfoNewsControlPresenter mPresenter;

    /**
     * mChannelKey only decides whether page 1 gets a domain header row (when it equals "1");
     * mChannelTitle is sent with every news request.
     */
    private String mChannelKey;
    private String mChannelTitle;

    /**
     * Filled by OtherProjectFragment_ViewBinding from the inflated layout; these fields are null
     * before binding and after unbind.
     */
    @BindView(R.id.aop_xrerecycleView)
    public RecyclerView xrerecycleView;
    @BindView(R.id.aop_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.aop_contentRoot)
    public ConstraintLayout contentRoot;

    /**
     * Backing list shared with mAdapter; it is changed in place and then notifyDataSetChanged is
     * called, so it must stay the same instance the adapter was given.
     */
    private List<InfoNewsBean> mNewsList;
    private InfoFragmentNewsAdapter mAdapter = null;

    /**
     * Category filter sent with every request as the category plus "#1", so the empty default
     * sends just "#1"; mPage is the page last requested.
     */
    private String mCategory = "";
    private int mPage = 1;

    /**
     * Sets up the retry view, the list and its adapter, and the refresh listeners, then requests
     * page 1 with no category; it calls mPresenter directly, so initPresenter must have run first.
     */
    private void initListView() {
        super.initStateViewWithRetry(mContext, mRootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry restarts from page 1 with the current category and passes false like the
                // initial load, while requests from the refresh layout pass true.
                mPage = 1;
                mPresenter.loadNewsList(mPage, mChannelTitle, mCategory + "#1", false, 1);
            }
        });

        // Created once here and handed to the adapter; later code only adds to it or clears it.
        mNewsList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // 设置RecyclerView的方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 绑定布局管理器
        xrerecycleView.setLayoutManager(linearLayoutManager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                3, R.color.line_gray));

        mAdapter = new InfoFragmentNewsAdapter(mContext, mNewsList);
        xrerecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new InfoFragmentNewsAdapter.OnItemClickListener() {
            @Override
            public void onBannerClick(int position) {
                Intent intent = new Intent(mContext,InfoNewsDetailActivity.class);
                intent.putExtra("id", position);
                intent.putExtra("html", "");
                startActivity(intent);
            }

            @Override
            public void onNewsClick(View v, InfoNewsBean obj) {
                // Copies every field the detail screen shows into the intent; a null html is
                // replaced by an empty string.
                Intent intent = new Intent(mContext, InfoNewsDetailActivity.class);
                intent.putExtra("id", obj.getId());
                intent.putExtra("time", obj.getTime_ago());
                intent.putExtra("html", null != obj.getHtml() ? obj.getHtml() : "");
                intent.putExtra("title", obj.getPost_title());
                intent.putExtra("modified_at", obj.getModified_at());
                intent.putExtra("like_count", obj.getLike_count());
                intent.putExtra("is_like", obj.getIs_like());
                intent.putExtra("app_share_pic_content", obj.getApp_share_pic_content());
                 intent.putExtra("is_fav", obj.getIs_fav());
                 intent.putExtra("post_author",obj.getPost_author());
                 intent.putExtra("words_num",obj.getWords_num());
                 intent.putExtra("reading_time",obj.getReading_time());
                 intent.putExtra("poster",obj.getPoster());
                 intent.putExtra("author_display_name",obj.getAuthor_display_name());
                 intent.putExtra("author_user_avatar",obj.getAuthor_user_avatar());
                // Both casts need getCatList and getImgsList to return ArrayList instances, or a
                // ClassCastException is thrown; the image list must also hold Parcelable items.
                intent.putStringArrayListExtra("categorys_need_show", (ArrayList<String>) obj.getCatList());

                intent.putParcelableArrayListExtra("imgList",(ArrayList)obj.getImgsList());
                startActivity(intent);
            }

            @Override
            public void onDomainClick(View view, int position, String category, InfoNewsBean obj) {
                // Tapping a domain stores it as the filter and calls autoRefresh, which reaches
                // onRefresh below and reloads page 1 with it; for example, "energy" is sent as
                // "energy#1".
                mCategory = category;
                smartrefreshLayout.autoRefresh();
            }
        });

        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request so that showNewsList sees the new
                // number; if the load ends through finishRefresh, mPage is stepped back again.
                mPage++;
                mPresenter.loadNewsList(mPage, mChannelTitle, mCategory + "#1", true,1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more is re-enabled here because finishRefresh turns it off when page 1
                // comes back holding only the header row.
                smartrefreshLayout.setEnableLoadMore(true);
                mPage = 1;
                mPresenter.loadNewsList(mPage, mChannelTitle,mCategory + "#1",true,1);
            }
        });

        // Initial load: page 1 with no category, so the category sent is "#1".
        mPage = 1;
        mCategory = "";
        mPresenter.loadNewsList(mPage, mChannelTitle,mCategory + "#1",false,1);
    }

    /**
     * Must run before initListView, which calls mPresenter right away.
     */
    private void initPresenter() {
        mPresenter = new InfoNewsControlPresenter(this);
    }

    /**
     * Host activity captured in onAttach; onDetach clears it, after which onButtonPressed does
     * nothing.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * param1 is the channel key and param2 is the channel title; they are stored as fragment
     * arguments and read in onCreate.
     */
    public static OtherProjectFragment newInstance(String param1, String param2) {
        OtherProjectFragment fragment = new OtherProjectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflateView(inflater, container, R.layout.activity_other_project);
        // The order matters: initListView needs mPresenter and mRootView to be set.
        initPresenter();
        initListView();
        return mRootView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannelKey = getArguments().getString(ARG_PARAM1);
            mChannelTitle = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement OnFragmentInteractionListener; otherwise attaching
        // fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the adapter's click listeners and stops the presenter; the null checks cover the
        // case where onCreateView never set these fields.
        if (mAdapter != null) {
            mAdapter.clearListeners();
        }

        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    public void onPageLoaded(int position) {

    }

    @Override
    public void showRefreshing() {
        // Closes the load-more footer after 1 ms; hideRefreshing does the same for the
        // pull-to-refresh header.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void showNewsList(List<InfoNewsBean> newsList) {
        // Only page 2 is de-duplicated by id against what is already shown; page 1 and pages from
        // 3 onward go to the else branch and are appended whole.
        if (2 == mPage) {
            // stays past the end when every item is already in the list
            int firstPos = newsList.size() - 1;
            // Finds the first incoming item whose id is not in mNewsList yet, appends it and
            // records its index; for example, with ids 1 to 10 shown and page 2 returning 9, 10,
            // 11 and 12, index 2 (id 11) is the first new item.
            for (int i = 0; i < newsList.size(); i++) {
                boolean existed = false;
                for (int j = mNewsList.size() -1; j >= 0; j--) {
                    if (newsList.get(i).getId() == mNewsList.get(j).getId()) {
                        existed = true;
                        break;
                    }
                }

                if (!existed) {
                    firstPos = i;
                    mNewsList.add(newsList.get(i));
                    break;
                }
            }

            // Appends everything after that first new item without further id checks, so the
            // example also adds id 12; when all items were duplicates, firstPos is size-1 and this
            // loop adds nothing.
            for (int i = firstPos + 1; i < newsList.size();i++) {
                mNewsList.add(newsList.get(i));
            }
        } else {
            // On page 1 of channel key "1", a header bean with draw type 4 goes first, holding one
            // Domains entry per industry name paired with the type at the same index; typeList
            // must be at least as long as hangyeList, and a null helper result still adds the
            // header, with an empty list.
            if (1 == mPage && mChannelKey.equals("1")) {
                List<InfoNewsBean.Domains> list = new ArrayList<>();
                Object[] objs = HangYeFocusHelper.getHangyeAndTypes(true);
                if (objs != null) {
                    List<String> hangyeList = (List<String>) objs[0];
                    List<String> typeList = (List<String>) objs[1];
                    for (int i = 0; i < hangyeList.size(); i++) {
                        InfoNewsBean.Domains bean = new InfoNewsBean.Domains();
                        bean.setName(hangyeList.get(i));
                        bean.setType(typeList.get(i));
                        list.add(bean);
                    }
                }
                InfoNewsBean headBean = new InfoNewsBean();
                headBean.setDrawType(4);
                headBean.setDomainsList(list);
                mNewsList.add(headBean);
            }

            // Page 1 and pages after 2 are appended to whatever mNewsList already holds.
            mNewsList.addAll(newsList);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoadMore() {
        mNewsList.clear();

    }

    @Override
    public void finishRefresh() {
        // When page 1 came back with the header as its first row, the list is cut down to that
        // header alone, and load-more stays off until the next onRefresh turns it back on.
        if (1 == mPage && mNewsList.size() > 0) {
            InfoNewsBean headBean = mNewsList.get(0);
            if (headBean != null && headBean.getDrawType() == 4) {
                smartrefreshLayout.setEnableLoadMore(false);
                mNewsList.clear();
                mNewsList.add(headBean);
                mAdapter.notifyDataSetChanged();
            }
        }

        // Steps the page back so the next onLoadMore asks for the same page again; for example, a
        // page-3 load ending here leaves mPage at 2, and the next load-more requests 3, while page
        // 1 drops to 0 and then requests 1.
        if (mPage > 0)
            mPage--;

    }

    /**
     * Tag adapter that remembers the last view passed to onSelected in mSelectedView and styles it
     * bold white on a blue background, resetting the one before it to normal black on white.
     */
    public static class MyTagAdapter extends TagAdapter<String>{
        private TagFlowLayout mTagLayout;
        private Context mContext;
        private TextView mSelectedView = null;
        /**
         * 构造函数,数据集合
         *
         * @param datas
         */
        public MyTagAdapter(Context context, TagFlowLayout tagFlowLayout, List<String> datas) {
            super(datas);
            mContext = context;
            mTagLayout = tagFlowLayout;
        }

        @Override
        public void onSelected(int position, View selectedView) {
            super.onSelected(position, selectedView);

            // Selecting a different tag resets the old one first; selecting the same tag again
            // keeps its highlighted style and returns early.
            if (mSelectedView != null && mSelectedView != selectedView) {
                mSelectedView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mSelectedView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                mSelectedView.setBackground(mContext.getResources().getDrawable(R.drawable.corners_white_little_bg));
            } else if (mSelectedView != null && mSelectedView == selectedView) {
                mSelectedView = (TextView) selectedView;
                return;
            }

            TextView textView = (TextView) selectedView;
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            selectedView.setBackground(mContext.getResources().getDrawable(R.drawable.corners_rectangle_blue_shadowb_selected_btn));
            mSelectedView = textView;
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
        }

        @Override
        public View getView(FlowLayout parent, int position, String bean) {
            TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_domain_tag_textview,
                    mTagLayout, false);

            // Each tag gets a quarter of the screen width after 60 dp is taken off; for example,
            // on a 1080 px screen where dip2px(60) gives 180, each tag is (1080 - 180) / 4 = 225
            // px.
            int gridViewWidth = (HC_Screen.screenWidth - DensityUtil.dip2px(60)) / 4;

            if (tv.getLayoutParams() == null) {
                tv.setLayoutParams(new ViewGroup.MarginLayoutParams(gridViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                HC_Screen.setViewWidth(tv, gridViewWidth);
            }

            // Every tag except the first in each row of four gets an 8 dp left margin, so
            // positions 0, 4 and 8 start flush.
            if (position % 4 != 0) {
                HC_Screen.setMarginLeft(tv, DensityUtil.dip2px(8));
            }

            // New views always start in the unselected style; onSelected applies the highlighted
            // one.
            tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.corners_white_little_bg));
            tv.setText(bean);
            return tv;
        }
    }

}
