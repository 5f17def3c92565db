/*
 * Shows a sectioned list of activities, opens an item's detail screen on tap, and starts ticket
 * buying for items that offer it. onCreateView inflates the layout, creates the presenter and then
 * calls setupList, which wires the list, the pull-to-refresh control and the retry view, then asks
 * the presenter for the first load. The presenter answers through showActivityHome, showHomeEmpty
 * or showTicketItems. showActivityHome flattens four groups from the home bean into mActivities,
 * each group preceded by a header row, and the click handler branches on each row's draw type. A
 * ticket click stores mSelectedActivity before calling the presenter, so that a later
 * showTicketItems can describe that activity in the ticket pop.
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
import com.briraria.app.activity.ActivityDetailActivity;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.activity.TicketBuyerInfoActivity;
import com.briraria.app.adapter.ActivityFragmentAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.ActivityBean;
import com.briraria.app.bean.ActivityHomeBean;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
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

/**
 * Class ActivityFragment
 * 行业峰会
 */
public class ActivityFragment extends BaseFragment implements ActivitysControlContract.LieYunFHView,ActivitysControlContract.TicketView
{

    /**
     * Filled by ActivityFragment_ViewBinding from the inflated layout, so both views are usable
     * only after that binding has run for the current view.
     */
    @BindView(R.id.flf_smartFL)
    public SmartRefreshLayout smartFL;
    @BindView(R.id.flf_fenghuiRv)
    public RecyclerView fenghuiRv;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Host activity, set in onAttach and cleared in onDetach; onAttach throws if the host does not
     * implement the interface.
     */
    private OnFragmentInteractionListener mListener;
    private View mView = null;
    /**
     * Context captured in onAttach and used for the layout manager, the adapter, every intent and
     * the ticket pop.
     */
    private Context mContext = null;
    private ActivityFragmentAdapter mAdapter = null;
    private ActivitysControlPresenter mPresenter = null;
    /**
     * Row list handed to the adapter; showActivityHome clears and refills this same instance
     * rather than replacing it, then notifies the adapter that was built with it.
     */
    private List<ActivityBean> mActivities = new ArrayList<>();

    /**
     * Activity whose ticket action was last tapped by a logged-in user; showTicketItems and its
     * buy callback read its title, time, address, guest count and flag.
     */
    private ActivityBean mSelectedActivity = null;
    /**
     * Ticket pop currently on screen, if any; each showTicketItems call dismisses a showing one
     * before building a new one.
     */
    private BasePop.Builder mTicketPop = null;


    /**
     * Needs mPresenter to exist already, since the retry handler, the refresh handler and the
     * final load line all call it; onCreateView therefore runs createPresenter first.
     */
    private void setupList() {
        // Retry from the error state reloads with the same false argument as the first load, while
        // pull-to-refresh passes true.
        super.initStateViewWithRetry(mContext, mView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.loadActivityHome(false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fenghuiRv.setLayoutManager(layoutManager);
        // Draw types 1 and 2 both open the detail screen with the same extras, 11 is the ticket
        // action, and any other value, such as 0 on header rows, does nothing.
        mAdapter = new ActivityFragmentAdapter(mContext, mActivities, new ActivityFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int drawType, ActivityBean activityBean) {
                if (1 == drawType) {
                    Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                    // The bean holds the id as a string, so it is parsed here: "42" becomes 42,
                    // while a non-numeric id makes Integer.parseInt throw NumberFormatException.
                    intent.putExtra("id", Integer.parseInt(activityBean.getId()));
                    intent.putExtra("from",activityBean.getType());
                    intent.putExtra("status",activityBean.getStatus());
                    startActivity(intent);
                } else if (11 == drawType) {
                    // A logged-out user is sent to the login screen and no activity is recorded,
                    // so no ticket flow starts.
                    if (!UserInfoControlPresenter.isLoggedIn()) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Recorded before the presenter call because the ticket callbacks read
                        // this field, not the clicked bean.
                        mSelectedActivity = activityBean;
                        mPresenter.bindPhone(mSelectedActivity.getFlag(), "1", true);
                    }
                } else if (2 == drawType) {
                    Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(activityBean.getId()));
                    intent.putExtra("from",activityBean.getType());
                    intent.putExtra("status",activityBean.getStatus());
                    startActivity(intent);
                }
            }
        });
        fenghuiRv.setAdapter(mAdapter);
        // Load-more is switched off, so only pull-to-refresh reloads the list; onLoadMore has no
        // body.
        smartFL.setEnableAutoLoadMore(true);
        smartFL.setEnableLoadMore(false);
        smartFL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadActivityHome(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // First load, issued once the list and refresh handlers are wired.
        mPresenter.loadActivityHome(false);
    }

    /**
     * The fragment is passed twice because it implements both view contracts the presenter calls
     * back on.
     */
    private void createPresenter() {
        mPresenter = new ActivitysControlPresenter(this, this);
    }

    /**
     * Parameters travel in the arguments bundle, which Android keeps when it recreates the
     * fragment, and onCreate reads them back.
     */
    public static ActivityFragment newInstance(String param1, String param2) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Forwards the uri to the host only while attached; after onDetach it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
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

    /**
     * Order matters: inflate first so the bound views exist, then create the presenter, then
     * setupList, which uses both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = super.inflateView(inflater, container, R.layout.fragment_lieyun_fenghui);
        createPresenter();
        setupList();
        return mView;
    }

    /**
     * Rebuilds the rows in a fixed order: header, summit items with draw type 1, then three groups
     * with draw type 2, each after its own header. For example, 2 summit, 1 contest, 0 lieyun and
     * 3 collaborate items give 10 rows; the empty group still gets its header.
     */
    @Override
    public void showActivityHome(ActivityHomeBean homeBean) {
        // Ends the refresh indicator first, whether the load came from a pull or from setup.
        smartFL.finishRefresh(1);
        mActivities.clear();
        ActivityBean header = new ActivityBean();
        header.setTitle("行业峰会");
        header.setDrawType(0);
        header.setType("fenghui");
        mActivities.add(header);
        // The beans from the home bean are changed in place: each gets a draw type and a type tag
        // matching its header.
        List<ActivityBean> temps = homeBean.getFenghui();
        for (int i = 0; i < temps.size(); ++i) {
            temps.get(i).setDrawType(1);
            temps.get(i).setType("fenghui");
        }
        mActivities.addAll(temps);
        ActivityBean header1 = new ActivityBean();
        header1.setTitle("创业大赛");
        header1.setDrawType(0);
        header1.setType("chuangye");
        mActivities.add(header1);
        temps = homeBean.getContest();
        for (int i = 0; i < temps.size(); ++i) {
            temps.get(i).setDrawType(2);
            // Contest and collaborate items copy cover into poster and city_name into address;
            // lieyun items copy only the cover, and summit items keep their own values.
            temps.get(i).setPoster(temps.get(i).getCover());
            temps.get(i).setAddress(temps.get(i).getCity_name());
            temps.get(i).setType("chuangye");
        }
        mActivities.addAll(temps);
        ActivityBean header2 = new ActivityBean();
        header2.setTitle("猎云沙龙");
        header2.setDrawType(0);
        header2.setType("lieyun");
        mActivities.add(header2);
        temps = homeBean.getLieyun();
        for (int i = 0; i < temps.size(); ++i) {
            temps.get(i).setDrawType(2);
            temps.get(i).setPoster(temps.get(i).getCover());
            temps.get(i).setType("lieyun");
        }
        mActivities.addAll(temps);
        ActivityBean header3 = new ActivityBean();
        header3.setTitle("活动·合作活动");
        header3.setDrawType(0);
        header3.setType("huodong");
        mActivities.add(header3);
        temps = homeBean.getCollaborate();
        for (int i = 0; i < temps.size(); ++i) {
            temps.get(i).setDrawType(2);
            temps.get(i).setPoster(temps.get(i).getCover());
            temps.get(i).setAddress(temps.get(i).getCity_name());
            temps.get(i).setType("huodong");
        }
        mActivities.addAll(temps);
        // One full notify after all four groups are added, instead of per-row updates.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty list shows a sold-out message and opens no pop; otherwise the ticket sheet
     * is built from the stored activity's details plus the given ticket list.
     */
    @Override
    public void showTicketItems(List<TicketItemBean> list) {
        if(null == list || list.size() < 1){
            showMessage("票已经售罄了!");
            return;
        }
        TicketBean bean = new TicketBean();
        bean.setTitle(mSelectedActivity.getTitle());
        bean.setTime(mSelectedActivity.getStime());
        bean.setLocation(mSelectedActivity.getAddress());
        bean.setGuest(mSelectedActivity.getGuest_count());
        bean.setTicketInfos(list);
        if (null != mTicketPop && mTicketPop.isShowing()) {
            mTicketPop.dismiss();
            mTicketPop = null;
        }
        // A fresh detached View is passed as the anchor view, together with two colour strings.
        mTicketPop = TicketPopView.createTicketPop(mContext, new View(mContext), "#2594eb", "#2594eb", bean, new OnEventListenner.OnTickClickListenner() {
            @Override
            public void onTick(View v, int ticketIndex, int numCount) {
                // A count below 1 only shows a message; the pop stays open and nothing starts.
                if (numCount < 1) {
                    showMessage("已经不能购买了！");
                    return;
                }
                if (null != mTicketPop){
                    mTicketPop.dismiss();
                }
                Intent intent = new Intent(mContext,TicketBuyerInfoActivity.class);
                // ticketIndex from the pop goes out under "ticket_info_id", and the stored
                // activity's flag plus type "1" go with it, the same "1" that was passed to
                // bindPhone.
                intent.putExtra("ticket_info_id",ticketIndex);
                intent.putExtra("number",numCount);
                intent.putExtra("flag",mSelectedActivity.getFlag());
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
    }

    /**
     * Only stops the refresh indicator; rows from an earlier load stay on screen.
     */
    @Override
    public void showHomeEmpty() {
        smartFL.finishRefresh(1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Stops and drops the presenter together with the view; the next onCreateView makes a new one
     * before setupList uses it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != mPresenter){
            mPresenter.stop();
            mPresenter = null;
        }
    }
}
