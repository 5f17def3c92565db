/*
 * Shows a paged, day-grouped list of flash news items, with two mutually exclusive filter toggles
 * and a back-to-top button that hides while the user scrolls down. Loading goes through a
 * presenter that calls back into the view methods here. Those callbacks append rows to a shared
 * list that both the adapter and the sticky day-header decoration read. The page counter is kept
 * here: it is reset to 1 by refresh and retry, and raised by load-more. If the link argument
 * contains "news", the first delivered page also opens a details screen, once per fragment
 * instance.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.InfoDSharePicActivity;
import com.briraria.app.activity.InfoFlashDetailsActivity;
import com.briraria.app.adapter.InfoFragmentFlashAdapter;
import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.InfoFlashContentBean;
import com.briraria.app.controller.InfoFlashControlContract;
import com.briraria.app.controller.presenter.InfoFlashControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.tools.AdvertiseLinearLayoutManager;
import com.briraria.app.tools.AnimatorUtil;
import com.briraria.app.tools.HC_Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InfoFragmentFlash#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InfoFragmentFlash extends BaseFragment implements InfoFlashControlContract.View {
    private String logTag = "com.briraria.finance.fragment.InfoFragmentFlash";
    @BindView(R.id.fiff_hotImg)
    public ImageView hotImg;
    @BindView(R.id.fiff_finaceImg)
    public ImageView finaceImg;
    @BindView(R.id.fiff_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.fiff_xrerecycleView)
    public RecyclerView xrerecycleView;
    @BindView(R.id.fiff_backTop)
    public ImageView backTop;

    private View rootView = null;
    private InfoFragmentFlashAdapter adapter = null;

    /**
     * One-based page number sent to the presenter; refresh and retry reset it to 1 and load-more
     * raises it by one.
     */
    private int page = 1;

    /**
     * Filter flag that is 0 or 1; the click handlers keep at most one of this and financeSelected
     * at 1.
     */
    private int hotSelected = 0;

    private int financeSelected = 0;

    /**
     * Set by StateListener while a back-to-top animation runs, so the scroll listener does not
     * start a second animation on top of it.
     */
    private boolean animating = false;
    /**
     * Starts true, matching a button that is visible before any scrolling; it flips when a hide or
     * show animation starts, not when it ends.
     */
    private boolean backTopShown = true;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;

    private String link;

    /**
     * Ensures the details screen opens only on the first delivered page, not on every later page.
     */
    private boolean detailsShown = false;

    private OnFragmentInteractionListener listener;

    private InfoFlashControlPresenter presenter;

    private Context mContext;

    /**
     * Shared by the adapter and the sticky decoration, which index into it by adapter position; it
     * is created in onCreateView before either reads it.
     */
    private List<BaseMulDataModel> dataList;

    public InfoFragmentFlash() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment InfoFragmentFlash.
     */
    public static InfoFragmentFlash newInstance(String param1,String param2) {
        // Putting the parameters in the arguments Bundle lets them survive a fragment recreation;
        // onCreate reads them back.
        InfoFragmentFlash fragment = new InfoFragmentFlash();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showFlashList(List<BaseMulDataModel> list) {
        // Rows are appended rather than replaced, so later pages accumulate after earlier ones.
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        if(!detailsShown && link.contains("news")){
            detailsShown = true;
            Intent intent = new Intent(mContext, InfoFlashDetailsActivity.class);
            // Takes the text after the last "/" as the item id, so a link ending in "/news/123"
            // gives 123; parseInt throws NumberFormatException if that text is not an integer.
            int id = Integer.parseInt(link.substring(link.lastIndexOf("/")+1));
            intent.putExtra("id",id);
            intent.putExtra("html","");
            startActivity(intent);
        }

    }

    @Override
    public void finishLoadMore() {
        dataList.clear();
    }

    @Override
    public void finishRefresh() {
        // Moves the page back by one but never below 1: page 3 becomes 2, and page 1 stays 1.
        if(page > 1){
            page = page - 1;
        }

    }

    public void dispatchInteraction(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onPageLoaded(int page) {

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
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement OnFragmentInteractionListener, otherwise attaching
        // fails at once with a RuntimeException.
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
            // ARG_PARAM1 goes to firstArg and ARG_PARAM2 to link, the same keys that newInstance
            // writes.
            firstArg = getArguments().getString(ARG_PARAM1);

            link = getArguments().getString(ARG_PARAM2);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.inflateView(inflater, container, R.layout.fragment_info_fragment_flash);
        // The presenter is created before the retry listener and the refresh listeners, because
        // all of them call it.
        presenter = new InfoFlashControlPresenter(this);
        super.initStateViewWithRetry(mContext, rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry starts again from page 1 with the current filter flags and passes false as
                // the last argument, as the initial load does.
                page = 1;
                presenter.loadFlashList(page, hotSelected, financeSelected, false);
            }
        });
        AdvertiseLinearLayoutManager layoutManager = new AdvertiseLinearLayoutManager(inflater.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(layoutManager);
        // The list must exist before setData and before the decoration, since both read it.
        dataList = new ArrayList<>();
        adapter = new InfoFragmentFlashAdapter(mContext);
        adapter.setCallBack(new InfoFragmentFlashAdapter.CallBack() {

            @Override
            public void onTitleClick(String str) {
                showMessage(str);
            }

            @Override
            public void onLinkClick(String str) {
                Uri uri = Uri.parse(str);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void onShare(int pageId, String title, String content, String picUrl, String link) {
                Intent intent = new Intent(mContext, InfoDSharePicActivity.class);
                // Only pageId is put in the intent, as a string; title, content, picUrl and link
                // are not passed along.
                intent.putExtra("pageId",pageId+"");
                intent.putExtra("type","");
                mContext.startActivity(intent);
            }
        });
        adapter.setData(dataList);
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public View getGroupView(int position) {
                        View view = getLayoutInflater().inflate(R.layout.fragment_info_flash_title_item, null, false);
                        // Any day other than 今天 is split on "-", and the third and second parts
                        // are shown as day then month. A value "a-b-c" shows as "c日 / b月"; fewer
                        // than three parts throws ArrayIndexOutOfBoundsException.
                        String day = ((InfoFlashContentBean) dataList.get(position)).getDay().trim();
                        if(!day.equals("今天")){
                            String [] str = ((InfoFlashContentBean) dataList.get(position)).getDay().split("-");
                            day = str[2]+"日"+" / "+str[1]+"月";
                        }
                        TextView textView = view.findViewById(R.id.fiftt_titleTv);
                        HC_Screen.setViewSize(textView,236,69);
                        textView.setText(day);
                        return view;
                    }

                    @Override
                    public String getGroupName(int position) {
                        // The raw day string is the group key, so adjacent rows with equal day
                        // values share one sticky header.
                        return ((InfoFlashContentBean) dataList.get(position)).getDay();
                    }
                }).setDivideColor(getResources().getColor(R.color.line_gray)).build();
        xrerecycleView.addItemDecoration(decoration);
        xrerecycleView.setAdapter(adapter);
        xrerecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy means the content moved up, which is a downward scroll, so the
                // button slides out. Negative dy brings it back. The animating check stops the two
                // animations from overlapping.
                if (dy > 0 && !animating && backTopShown) {
                    // Scrolling down and animation is not running and back to top button is showing
                    AnimatorUtil.slideOutDown(backTop,new StateListener(){
                        @Override
                        public void onAnimationStart(View view) {
                            super.onAnimationStart(view);
                            // The flag is flipped at animation start, so further scroll events in
                            // the same direction do not start the animation again.
                            backTopShown = false;
                        }
                    });
                } else if (dy < 0 && !animating && !backTopShown) {
                    // Scrolling up and animation is not running and back to top button is hidden
                    AnimatorUtil.resetTranslation(backTop,new StateListener(){
                        @Override
                        public void onAnimationStart(View view) {
                            super.onAnimationStart(view);
                            backTopShown = true;
                        }
                    });
                }
            }
        });
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setEnableScrollContentWhenLoaded(true);
        // Load-more stays enabled even when the first page does not fill the screen, so a short
        // list can still fetch more pages.
        smartrefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartrefreshLayout.setEnableOverScrollBounce(false);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                // Pull-to-refresh and autoRefresh both end here, resetting to page 1 with the
                // current filters; unlike the initial load, they pass true as the last argument.
                presenter.loadFlashList(page, hotSelected, financeSelected, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request is sent, so the presenter receives the
                // next page number.
                page = page + 1;
                presenter.loadFlashList(page, hotSelected, financeSelected, true);
            }
        });
        backTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrerecycleView.smoothScrollToPosition(0);
            }
        });
        hotImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning on the hot filter first clears the finance filter and its icon, so at
                // most one filter is active.
                if (1 == financeSelected) {
                    financeSelected = 0;
                    finaceImg.setImageResource(R.drawable.newsletter_icon_default);
                }

                // Toggles between 0 and 1; the icon then follows the new value.
                hotSelected = hotSelected == 1 ? 0 : 1;
                if (1 == hotSelected) {
                    hotImg.setImageResource(R.drawable.newsletter_icon_selected);
                } else {
                    hotImg.setImageResource(R.drawable.newsletter_icon_default);
                }
                // autoRefresh goes through onRefresh, so the list reloads from page 1 with the
                // changed filter.
                smartrefreshLayout.autoRefresh();

            }
        });
        finaceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the hot handler with the roles swapped: selecting finance clears hot
                // first.
                if (1 == hotSelected) {
                    hotSelected = 0;
                    hotImg.setImageResource(R.drawable.newsletter_icon_default);
                }

                financeSelected = financeSelected == 1 ? 0 : 1;
                if (1 == financeSelected) {
                    finaceImg.setImageResource(R.drawable.newsletter_icon_selected);
                } else {
                    finaceImg.setImageResource(R.drawable.newsletter_icon_default);
                }

                smartrefreshLayout.autoRefresh();
            }
        });
        // The first load runs only after the adapter, decoration and listeners are in place,
        // because showFlashList uses the adapter and dataList.
        page = 1;
        presenter.loadFlashList(page, hotSelected, financeSelected, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets this run safely more than once; presenter is dropped after stop()
        // is called.
        if (null != presenter) {
            presenter.stop();
            presenter = null;
        }
        hotSelected = 0;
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

    /**
     * Shared by the hide and show animations; it keeps the animating flag true from start until
     * end or cancel.
     */
    private class StateListener implements ViewPropertyAnimatorListener {

        @Override
        public void onAnimationStart(View view) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(View view) {
            animating = false;
        }

        @Override
        public void onAnimationCancel(View view) {
            animating = false;
        }
    }
}
