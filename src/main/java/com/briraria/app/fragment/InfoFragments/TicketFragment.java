/*
 * Shows a paged, pull-to-refresh list of ticket orders, filtered by an order status derived from
 * the first fragment argument. Pages are requested through presenter.loadCityActivities. The first
 * load, a refresh and both retry paths ask for page 1; load more asks for the next page. The
 * presenter reports back through the view callbacks: showTicketList appends rows, finishLoadMore
 * empties the list, finishRefresh steps pageNumber back, and showRefreshing and hideRefreshing end
 * the layout's animations.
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
import com.briraria.app.activity.TicketDetailActivity;
import com.briraria.app.activity.TicketUseActivity;
import com.briraria.app.adapter.TicketFragmentAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.TicketListBean;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TicketFragment extends BaseFragment implements ActivitysControlContract.OrderListView {

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  /**
   * First argument; onCreate maps it to orderStatus.
   */
  private String tabIndex;
  private String param2Value;

  private OnFragmentInteractionListener listener;

  private View rootView = null;

  private Context context;

  private ActivitysControlPresenter presenter;

  @BindView(R.id.ftt_xrerecycleView)
  public RecyclerView xrerecycleView;

  @BindView(R.id.ftt_smartrefreshLayout)
  public SmartRefreshLayout smartrefreshLayout;

  //票券列表
  private TicketFragmentAdapter adapter;
  /**
   * Backing list shared with the adapter; showTicketList only appends to it, and only
   * finishLoadMore empties it.
   */
  private List<TicketListBean> tickets = new ArrayList<>();
  /**
   * Last page requested; 0 until initViews sets it to 1.
   */
  private int pageNumber = 0;

  //订单状态
  private int orderStatus = 0;

  private void initViews() {
    // Retry reloads from page 1 with false as the last argument, as the first load does; refresh
    // and load more pass true.
    super.initStateViewWithRetry(context, rootView, new StateView.OnRetryClickListener() {
      @Override
      public void onRetryClick() {
        pageNumber = 1;
        presenter.loadCityActivities(orderStatus, pageNumber, false);
      }
    });


    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    xrerecycleView.setLayoutManager(layoutManager);

    xrerecycleView.addItemDecoration(new RecycleViewDivider(context,LinearLayoutManager.VERTICAL,3,R.color.line_gray));


    adapter = new TicketFragmentAdapter(context, tickets, new TicketFragmentAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, TicketListBean data) {

        // Orders whose status is 11 open TicketDetailActivity and all others open
        // TicketUseActivity, both keyed by the order id.
        if (11 == data.getOrder_info().getStatus()) {
          Intent intent = new Intent(context, TicketDetailActivity.class);
          intent.putExtra("order_id", data.getOrder_info().getId());
          startActivity(intent);
          return;
        }

        Intent intent = new Intent(context, TicketUseActivity.class);
        intent.putExtra("order_id", data.getOrder_info().getId());
        startActivity(intent);

      }
    });
    xrerecycleView.setAdapter(adapter);

    // Auto load more lets the layout call onLoadMore itself when the list is scrolled to its end.
    smartrefreshLayout.setEnableAutoLoadMore(true);
    smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        presenter.loadCityActivities(orderStatus, pageNumber, true);
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting; finishRefresh can step it back so the same page is requested
        // again.
        pageNumber = pageNumber + 1;
        presenter.loadCityActivities(orderStatus, pageNumber, true);
      }
    });

    // pageNumber is set to 1 to match the page requested here, so the first load more asks for
    // page 2.
    pageNumber = 1;
    presenter.loadCityActivities(orderStatus, 1, false);
  }

  private void initPresenter() {
    presenter = new ActivitysControlPresenter(this);
  }

  public TicketFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment TicketFragment.
   */
  public static TicketFragment newInstance(String param1, String param2) {
    TicketFragment fragment = new TicketFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Installs an empty-state retry that reloads from page 1.
   */
  @Override
  public void onPageLoaded(int totalPages) {
    //列表为空重新加载
    super.setEmptyRetry(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pageNumber = 1;
        presenter.loadCityActivities(orderStatus, pageNumber, false);
      }
    });
  }

  @Override
  public void showTicketList(List<TicketListBean> list) {

    // Appends rather than replaces, so a page-1 result shows alone only if finishLoadMore has
    // emptied the list first.
    tickets.addAll(list);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void finishLoadMore() {
    // Clears without notifying the adapter; the rows on screen change at the next showTicketList.
    tickets.clear();
  }

  @Override
  public void finishRefresh() {
    // Steps back one page, never below 0. For example, after load more moves 2 to 3, a call here
    // returns it to 2, so the next onLoadMore asks for 3 again.
    if (pageNumber > 0) {
      pageNumber = pageNumber - 1;
    }
  }

  @Override
  public void showRefreshing() {
    // Ends the layout's load-more animation after a 1 ms delay.
    smartrefreshLayout.finishLoadMore(1);
  }

  @Override
  public void hideRefreshing() {
    // Ends the layout's refresh animation after a 1 ms delay.
    smartrefreshLayout.finishRefresh(1);
  }

  public void notifyInteraction(Uri uri) {
    if (listener != null) {
      listener.onFragmentInteraction(uri);
    }
  }

  @Override
  public void onAttach(Context context) {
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      tabIndex = getArguments().getString(ARG_PARAM1);
      param2Value = getArguments().getString(ARG_PARAM2);

      // Tabs "0" to "3" map to order status 0, 11, 14 and 16; any other value keeps the default 0.
      if (tabIndex.equals("0")) {
        orderStatus = 0;
      } else if (tabIndex.equals("1")) {
        orderStatus = 11;
      } else if (tabIndex.equals("2")) {
        orderStatus = 14;
      } else if (tabIndex.equals("3")) {
        orderStatus = 16;
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {

    rootView = super.inflateView(inflater, container, R.layout.fragment_ticket);

    // The presenter must exist before initViews, which issues the first page request.
    initPresenter();
    initViews();

    return rootView;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }


}
