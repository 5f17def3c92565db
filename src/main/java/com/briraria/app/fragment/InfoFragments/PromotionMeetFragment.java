/*
 * Shows a paged list of ActivityBean entries filtered by city and industry, and turns WeChat and
 * Alipay payment data from the presenter into payment requests. onCreateView registers with
 * EventBus, creates the WeChat API and the presenter, builds the views and wires the filter
 * clicks; the first presenter.refresh() delivers filter data to showFengHuiType, which stores it
 * and calls autoRefresh, so onRefresh loads page 1 through submitBuyerInfo with the current cityId
 * and categoryId. A city picked in LocationActivity comes back as an EventBus event, an industry
 * is picked in a popup, and both update their id and reload. Alipay runs on its own thread and
 * returns its result to payHandler, which shows it as toasts.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.ExternalLinkerDetailActivity;
import com.briraria.app.activity.LocationActivity;
import com.briraria.app.adapter.PromotionFragmentMeetAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.ActivityBean;
import com.briraria.app.bean.AlipayInfo;
import com.briraria.app.bean.FengHuiTypeBean;
import com.briraria.app.bean.WeixinInfo;
import com.briraria.app.bean.WxpayInfo;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.tools.PayResult;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.VListPopView;
import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.utils.ScreenUtil;

public class PromotionMeetFragment extends BaseFragment implements ActivitysControlContract.FHView, ActivitysControlContract.ActivityRegisView, View.OnClickListener {

    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";
    /**
     * Message.what that marks an Alipay result posted from the pay thread to payHandler.
     */
    private static final int PAY_RESULT_WHAT = 110;

    @BindView(R.id.fpm_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.fpm_xrerecycleView)
    public RecyclerView xrerecycleView;
    /**
     * Tapping this label or cityIv opens the city chooser; typeSp and typeIv open the industry
     * popup.
     */
    @BindView(R.id.fpm_citySp)
    public TextView citySp;
    @BindView(R.id.fpm_typeSp)
    public TextView typeSp;
    @BindView(R.id.fpm_cityIv)
    public ImageView cityIv;
    @BindView(R.id.fpm_typeIv)
    public ImageView typeIv;
    /**
     * Made visible by onPageLoaded and hidden again when page 1 data arrives.
     */
    @BindView(R.id.fpm_emptyData)
    public TextView emptyData;

    private OnFragmentInteractionListener listener;
    private View rootView = null;
    private int page = 0;
    private ActivitysControlContract.Presenter presenter;
    private List<ActivityBean> items;
    private PromotionFragmentMeetAdapter adapter;
    private String param1;
    private String param2;
    private Context context;
    /**
     * Rebuilt on each industry click and kept so the list click handler can dismiss it.
     */
    private BasePop.Builder typePopup;
    /**
     * Filter data from showFengHuiType; while it is null onClick ignores every filter tap.
     */
    private FengHuiTypeBean categoryBean;
    /**
     * An empty string means no filter; both ids go into every submitBuyerInfo call.
     */
    private String cityId = "";
    private String categoryId = "";
    /**
     * True until showFengHuiType runs; while true a retry asks again for filter data, afterwards
     * it reloads page 1 of the list.
     */
    private boolean categoryLoaded = true;
    private IWXAPI wxApi;

    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_RESULT_WHAT) {
                // msg.obj is the Map that payV2 returned in onAlipayPayInfo; getResult is shown
                // first and then getMemo, each as a long toast.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String s = payResult.getResult();
                Toast.makeText(context, s, Toast.LENGTH_LONG).show();

                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(context, payResult.getMemo(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, payResult.getMemo(), Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    public static PromotionMeetFragment newInstance(String param1, String param2) {
        PromotionMeetFragment fragment = new PromotionMeetFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        super.initStateViewWithRetry(context, rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Picks the retry target by how far loading got; see categoryLoaded.
                if (categoryLoaded) {
                    presenter.refresh();
                } else {
                    page = 1;
                    presenter.submitBuyerInfo(page, cityId, categoryId, false);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(linearLayoutManager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        items = new ArrayList<>();
        adapter = new PromotionFragmentMeetAdapter(context, (ArrayList<ActivityBean>) items, new PromotionFragmentMeetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ActivityBean data) {
                if (data.getUrl().equals("")) {
                    showMessage("未获取到活动链接!");
                    return;
                }
                if (!data.getUrl().contains("http")) {
                    // setUrl changes the bean itself, so the stored row keeps the prefixed URL for
                    // later taps.
                    data.setUrl("http://" + data.getUrl());
                }
                // The title fills the page title and both share fields of the link screen.
                Intent intent = new Intent(context, ExternalLinkerDetailActivity.class);
                intent.putExtra("html", data.getUrl());
                intent.putExtra("title", data.getTitle());
                intent.putExtra("share_title", data.getTitle());
                intent.putExtra("share_content", data.getTitle());
                startActivity(intent);
            }

            @Override
            public void onPayClick(View view, ActivityBean data) {
            }
        });
        xrerecycleView.setAdapter(adapter);
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with the current filters; load-more asks for the next
                // page with the same filters.
                page = 1;
                presenter.submitBuyerInfo(page, cityId, categoryId, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                presenter.submitBuyerInfo(page, cityId, categoryId, true);
            }
        });
        // The first request fetches filter data, not the list; the list follows via
        // showFengHuiType and autoRefresh.
        categoryLoaded = true;
        presenter.refresh();
    }

    @Override
    public void onPageLoaded(int state) {
        // The state argument is ignored; the empty text becomes a tap target that reloads page 1.
        emptyData.setVisibility(View.VISIBLE);
        emptyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.submitBuyerInfo(page, cityId, categoryId, true);
            }
        });
    }

    @Override
    public void showActivityList(List<ActivityBean> list) {
        // The empty text is hidden only for first-page results; later pages just append.
        if (1 == page) {
            emptyData.setVisibility(View.GONE);
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoadMore() {
        // Empties the list; only rows added afterwards by showActivityList remain.
        items.clear();
    }

    @Override
    public void finishRefresh() {
        // Steps the page back by one without going below 0, e.g. 3 becomes 2.
        if (page > 0) {
            page--;
        }
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The presenter is created here with this as both FHView and ActivityRegisView, so this
        // must run before initViews calls presenter.refresh().
        presenter = new ActivitysControlPresenter(this, this);
    }

    @Override
    public void onWeixinPayInfo(WeixinInfo weixinInfo) {
        // Copies the WeChat payload field by field into a PayReq; the timestamp is turned into a
        // String with + "".
        PayReq request = new PayReq();
        request.appId = weixinInfo.getWeixin().getAppid();
        request.nonceStr = weixinInfo.getWeixin().getNoncestr();
        request.partnerId = weixinInfo.getWeixin().getPartnerid();
        request.prepayId = weixinInfo.getWeixin().getPrepayid();
        request.packageValue = weixinInfo.getWeixin().getPackageX();
        request.timeStamp = weixinInfo.getWeixin().getTimestamp() + "";
        request.sign = weixinInfo.getWeixin().getSign();
        wxApi.sendReq(request);
    }

    @Override
    public void onAlipayPayInfo(final AlipayInfo alipayInfo) {
        // payV2 returns only when the payment finishes, so it runs on a new thread and its Map
        // goes back to payHandler in a Message.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(alipayInfo.getOrder_info(), true);
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    @Override
    public void onWxpayInfo(WxpayInfo weixinInfo) {
    }

    @Override
    public void showFengHuiType(FengHuiTypeBean bean) {
        // Switches retry to list mode, keeps the filter data for onClick, and autoRefresh leads to
        // onRefresh loading page 1.
        categoryLoaded = false;
        categoryBean = bean;
        smartrefreshLayout.autoRefresh();
    }

    @Override
    public void showRefreshing() {
        // finishLoadMore(1) ends the load-more animation after a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        smartrefreshLayout.finishRefresh(1);
    }

    /**
     * EventBus delivers the picked city on the main thread, only while registered, i.e. between
     * onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityEvent(ActivityBean data) {
        // Title "全部" clears the city filter and resets the label to "城市"; any other title filters
        // by its id and becomes the label.
        if (data.getTitle().equals("全部")) {
            cityId = "";
        } else {
            cityId = data.getId();
        }
        citySp.setText(data.getTitle().equals("全部") ? "城市" : data.getTitle());
        smartrefreshLayout.autoRefresh();
    }

    private void bindClickListeners() {
        // Makes this fragment the click handler for the two labels and two icons.
        super.initOnClickEvent(this);
        super.bindClickViews(citySp, typeSp, cityIv, typeIv);
    }

    public void onInteraction(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that does not implement the listener makes the fragment fail at once with a
        // RuntimeException.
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
            param1 = getArguments().getString(PARAM1_KEY);
            param2 = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.inflateView(inflater, container, R.layout.fragment_promotion_meet);
        // Registering here pairs with the unregister in onDestroyView; initWxApi creates the
        // presenter before initViews uses it, and clicks are bound after the views exist.
        EventBus.getDefault().register(this);
        initWxApi();
        initViews();
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView so events stop once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // Filter taps do nothing until showFengHuiType has supplied the filter data.
        if (categoryBean == null) {
            return;
        }
        if (v.getId() == R.id.fpm_citySp || v.getId() == R.id.fpm_cityIv) {
            Intent intent = new Intent(context, LocationActivity.class);
            intent.putExtra("from", "fenghui");
            // The cast requires getCitys() to return an ArrayList of Parcelable items, as the
            // intent extra needs.
            intent.putParcelableArrayListExtra("city_list", (ArrayList<? extends Parcelable>) categoryBean.getCitys());
            startActivity(intent);
        } else if (v.getId() == R.id.fpm_typeSp || v.getId() == R.id.fpm_typeIv) {
            // The popup is anchored at the tapped view with a quarter of the screen height, e.g.
            // 480 px on a 1920 px screen, and lists getCategoryList().
            typePopup = new VListPopView.Builder(context)
                    .init(v, ScreenUtil.getScreenHeight(context) / 4)
                    .build(categoryBean.getCategoryList(), new OnEventListenner.OnVListClickListenner() {
                        @Override
                        public void onVListClick(View view, int position) {
                            // position 0 is the "all industries" entry, the rest map onto getCategorys()
                            if (position == 0) {
                                typeSp.setText("行业");
                                categoryId = "";
                            } else {
                                // For position 3, the id comes from getCategorys().get(2) and the
                                // label from getCategoryList().get(3); + "" turns the id into a
                                // String.
                                categoryId = categoryBean.getCategorys().get(position - 1).getId() + "";
                                typeSp.setText(categoryBean.getCategoryList().get(position));
                            }
                            // Reloads page 1 with the new industry, then closes the popup.
                            smartrefreshLayout.autoRefresh();
                            typePopup.dismiss();
                        }
                    });
        }
    }
}
