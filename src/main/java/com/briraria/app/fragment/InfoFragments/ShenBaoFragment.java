/*
 * Shows the 申报 home screen: a city picker, an image banner and a sectioned list of policy,
 * qualification and intellectual-property entries. Loading is a chain of presenter calls, each
 * started from a view callback. initViews calls submitShenBao. showHotCities then calls
 * loadMatchItems. showCityInfo then calls deleteShenBao with the saved city id. showShenBaoHome
 * finally fills the banner and the list. loadStage records which of those three calls was issued
 * last, so the state view's retry button can reissue it. Picking a city in the popup, or a
 * main-thread user-info event, restarts the chain at loadMatchItems.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.briraria.app.activity.ExternalLinkerDetailActivity;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.activity.MatchResultActivity;
import com.briraria.app.activity.SmartMatch;
import com.briraria.app.adapter.MatchHomeAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.CityBean;
import com.briraria.app.bean.ShenBaoBean;
import com.briraria.app.bean.ShenBaoHome;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.ShenBaoControlContract;
import com.briraria.app.controller.presenter.ShenBaoControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.tools.GlideImageLoader;
import com.briraria.app.tools.HC_Screen;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pop.hl.com.poplibrary.ItemSelectPopView;
import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.base.BasePop;

/**
 * Use the {@link ShenBaoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShenBaoFragment extends BaseFragment implements ShenBaoControlContract.ShenBaoHomeView {

  // the fragment initialization parameters
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  /**
   * Filled from the arguments bundle in onCreate, with the keys that newInstance writes.
   */
  private String param1Value;
  private String param2Value;

  /**
   * Set in onAttach, which requires the host to implement the interface, and cleared in onDetach;
   * notifyInteraction forwards only while it is set.
   */
  private OnFragmentInteractionListener listener;

  private View rootView = null;

  /**
   * Host context captured in onAttach; used for intents, the layout manager, the adapter and the
   * city popup.
   */
  private Context context;

  /**
   * Created in initPresenterAndCitySelect and stopped and nulled in onDestroyView, so every use of
   * it runs between those two points.
   */
  private ShenBaoControlPresenter presenter;

  @BindView(R.id.flsb_shenBaoHomeList)
  public RecyclerView shenBaoHomeList;

  @BindView(R.id.flsb_matchTipRoot)
  public Banner matchTipRoot;

  @BindView(R.id.flsb_matchLocationRoot)
  public ConstraintLayout matchLocationRoot;

  @BindView(R.id.flsb_bottomTipRoot)
  public ConstraintLayout bottomTipRoot;

  @BindView(R.id.flsb_cityName)
  public TextView cityName;

  @BindView(R.id.flsb_citySelect)
  public TextView citySelect;

  private MatchHomeAdapter adapter;

  /**
   * Backing list shared with the adapter; showShenBaoHome clears and refills it in place, so the
   * adapter keeps the same reference.
   */
  private List<ShenBaoBean> items = new ArrayList<>();

  //重试时重新发起的请求：0 城市入口  1 热门城市  2 申报首页
  private int loadStage = 0;

  /**
   * Set by showHotCities; its indexes match cityNames, so the popup's selected index is used to
   * look up the city id here.
   */
  private List<CityBean.CityBeans> cities;

  /**
   * Popup labels, rebuilt from cities on each showHotCities call; empty until the first call.
   */
  private List<String> cityNames = new ArrayList<>();

  /**
   * Last list passed to showCityList, which also forwards it to SmartMatch.
   */
  private List<CityBean.CityBeans> regions;

  /**
   * Kept so the item callback can dismiss the popup it belongs to.
   */
  private BasePop.Builder popBuilder;

  /**
   * Last home data; the banner click handler indexes its banners by the clicked position, so
   * clicks expect showShenBaoHome to have run.
   */
  private ShenBaoHome home;

  public ShenBaoFragment() {
    // Required empty public constructor
  }

  private void initViews() {

    // Heights follow a 750-wide design. On a 1080 px screen this row is 1080*88/750 = 126 px,
    // because integer division drops the .72. The bottom tip area is 1080*400/750 = 576 px.
    HC_Screen.setLayoutSize(matchLocationRoot, HC_Screen.screenWidth, HC_Screen.screenWidth * 88 / 750);
    HC_Screen.setLayoutSize(bottomTipRoot, HC_Screen.screenWidth, HC_Screen.screenWidth * 400 / 750);

    // Saves the default city 北京 with id 1 when the stored city status is empty, so a city is saved
    // before any request below reads the city id.
    if (UserInfoControlPresenter.getCityStatus().equals("")) {
      UserInfoControlPresenter.saveCity("北京",1);
    }

    // loadStage picks what retry reissues: 0 calls loadMatchItems, 1 calls submitShenBao, and 2
    // calls deleteShenBao with the saved city id. Any other value does nothing.
    super.initStateViewWithRetry(context, rootView, new StateView.OnRetryClickListener() {
      @Override
      public void onRetryClick() {
        if (loadStage == 0) {
          presenter.loadMatchItems();
        } else if (1 == loadStage) {
          presenter.submitShenBao();
        } else if (2 == loadStage) {
          presenter.deleteShenBao(UserInfoControlPresenter.getCityId());
        }
      }
    });

    //设置图片自适应
    HC_Screen.setViewSize(matchTipRoot, HC_Screen.screenWidth, (int) (HC_Screen.screenWidth / 1.93));
    matchTipRoot.setBannerStyle(1);
    matchTipRoot.setIndicatorGravity(6);
    // 图片加载
    matchTipRoot.setImageLoader(new GlideImageLoader());
    // The checks run in order and the first match returns. A tag of "11" when logged out, or with
    // isIs_match false, asks for loadShenBaoList with the saved city id. Tag "11" with a match
    // opens login when logged out, otherwise MatchResultActivity. Any other banner with a
    // non-empty url opens it in ExternalLinkerDetailActivity; anything else does nothing.
    matchTipRoot.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {

        // The null check on the tag keeps equals from being called on null.
        if (null != home.getBanners().get(position).getTag() && home.getBanners().get(position).getTag().equals("11")  && !UserInfoControlPresenter.isLoggedIn()) {
          presenter.loadShenBaoList(UserInfoControlPresenter.getCityId(), false);
          return;
        }

        if (null != home.getBanners().get(position).getTag() && home.getBanners().get(position).getTag().equals("11")  && !home.getBanners().get(position).isIs_match()) {
          presenter.loadShenBaoList(UserInfoControlPresenter.getCityId(), false);
          return;
        }

        //智能匹配结果click
        if (null != home.getBanners().get(position).getTag() && home.getBanners().get(position).getTag().equals("11") && home.getBanners().get(position).isIs_match()) {
          if (!UserInfoControlPresenter.isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            return;
          }
          Intent intent = new Intent(context, MatchResultActivity.class);
          startActivity(intent);
          return;
        }


        //外链
        if (null != home.getBanners().get(position).getUrl() && !home.getBanners().get(position).getUrl().equals("")) {
          // The url travels as the "html" extra, with fixed title and share texts and "issplash"
          // set to false.
          Intent intent = new Intent(context, ExternalLinkerDetailActivity.class);
          intent.putExtra("html", home.getBanners().get(position).getUrl());
          intent.putExtra("issplash", false);
          intent.putExtra("title", "申报推荐");
          intent.putExtra("share_title", "申报分享");
          intent.putExtra("share_content", "申报分享");
          startActivity(intent);
        }

      }
    });


    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    shenBaoHomeList.setLayoutManager(layoutManager);

    adapter = new MatchHomeAdapter(context, items);

    // Turned off so the list does not take part in nested scrolling with its parent layout.
    shenBaoHomeList.setNestedScrollingEnabled(false);
    shenBaoHomeList.setAdapter(adapter);

    // First request of the load chain; loadStage is set before the call so that a failure retries
    // this same call.
    loadStage = 1;
    presenter.submitShenBao();

  }

  /**
   * Must run before initViews, which ends with presenter.submitShenBao().
   */
  private void initPresenterAndCitySelect() {
    // The presenter must exist before the click listener can fire and before initViews issues its
    // first request.
    presenter = new ShenBaoControlPresenter(this);

    //选择城市
    citySelect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The popup is rebuilt on every click from the current cityNames, so it shows the latest
        // showHotCities result.
        popBuilder = ItemSelectPopView.buildItemSelectPop(
          context, rootView,"请您选择所在的城市","更多城市持续开通中",
          cityNames, R.drawable.city_titlebar,
          "#ffffff", "#9e9e9e",
          "#E8F2FC","#1CA1EE",
          R.drawable.profile_icon_close_n,
          true, new OnEventListenner.OnItemSelectClickListenner() {
            // index comes from cityNames and is applied to cities, which share its order. The
            // picked name is shown and saved with that city's id, then the chain restarts at
            // loadMatchItems.
            @Override public void onItemSelect(View v, String name, int index) {
              popBuilder.dismiss();
              cityName.setText(name);
              //保存到本地
              UserInfoControlPresenter.saveCity(name,cities.get(index).getId());
              //更新首页数据
              loadStage = 0;
              presenter.loadMatchItems();//获取申报城市入口
            }
          }
        );

      }
    });
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment ShenBaoFragment.
   */
  public static ShenBaoFragment newInstance(String param1, String param2) {
    ShenBaoFragment fragment = new ShenBaoFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Falls back to 北京 with id 1 when the response is null; otherwise it reads the name and id from
   * getCity(). The city is shown and saved, then deleteShenBao runs with the saved id, with
   * loadStage 2 for retry.
   */
  @Override public void showCityInfo(CityBean cityName) {

    String mCityName = "北京";
    int mCityId = 1;

    if (null != cityName) {
      mCityName = cityName.getCity().getName();
      mCityId = cityName.getCity().getId();
    }

    this.cityName.setText(mCityName);

    UserInfoControlPresenter.saveCity(mCityName,mCityId);

    loadStage = 2;
    presenter.deleteShenBao(UserInfoControlPresenter.getCityId());
  }

  @Override public void showShenBaoHome(ShenBaoHome home) {

    // Stored first, because banner clicks look up the banner at the clicked position in home.
    this.home = home;

    //设置banner 轮播图和数据
    matchTipRoot
      .setImages(home.getBannersImg())
      .setDelayTime(4000)
      .isAutoPlay(true)
      .start();


    //设置列表数据
    items.clear();

    // items is cleared first, so repeated calls replace rows rather than append. Each of the three
    // sections is a header bean (drawType 0) followed by that section's beans (drawType 1). Header
    // types are 0, 1 and 2, and row types are 1, 2 and 3. For example, 2 policies, 1 aptitude and
    // 0 property items give header, 2 rows, header, 1 row, header: 6 items.
    ShenBaoBean shenBaoBeanPolicy = new ShenBaoBean();
    shenBaoBeanPolicy.setTitle("热门资金补贴政策");
    shenBaoBeanPolicy.setDrawType(0);
    shenBaoBeanPolicy.setType(0);
    items.add(shenBaoBeanPolicy);

    // The response beans are changed in place and then added, so the same objects end up in items.
    List<ShenBaoBean> policyBeans = home.getPolicys();
    for (int i = 0; i < policyBeans.size(); i++) {
      policyBeans.get(i).setDrawType(1);
      policyBeans.get(i).setType(1);
    }
    items.addAll(policyBeans);


    ShenBaoBean shenBaoBeanType = new ShenBaoBean();
    shenBaoBeanType.setTitle("热门资质认定");
    shenBaoBeanType.setDrawType(0);
    shenBaoBeanType.setType(1);
    items.add(shenBaoBeanType);

    List<ShenBaoBean> typeBeans = home.getAptitude();
    for (int i = 0; i < typeBeans.size(); i++) {
      typeBeans.get(i).setDrawType(1);
      typeBeans.get(i).setType(2);
    }
    items.addAll(typeBeans);

    ShenBaoBean shenBaoBeanProperty = new ShenBaoBean();
    shenBaoBeanProperty.setTitle("热门知识产权");
    shenBaoBeanProperty.setDrawType(0);
    shenBaoBeanProperty.setType(2);
    items.add(shenBaoBeanProperty);

    List<ShenBaoBean> propertyBeans = home.getIntell_prop();
    for (int i = 0; i < propertyBeans.size(); i++) {
      propertyBeans.get(i).setDrawType(1);
      propertyBeans.get(i).setType(3);
    }
    items.addAll(propertyBeans);

    //更新列表
    adapter.notifyDataSetChanged();
  }

  /**
   * Replaces cities and rebuilds cityNames in the same order, then moves the chain on to
   * loadMatchItems with loadStage 0.
   */
  @Override public void showHotCities(List<CityBean.CityBeans> response) {

    this.cities = response;

    cityNames.clear();
    for (int i = 0; i < response.size(); i++) {
      cityNames.add(response.get(i).getName());
    }

    //获取城市入口显示名字
    loadStage = 0;
    presenter.loadMatchItems();
  }

  @Override public void showCityList(List<CityBean.CityBeans> regions) {
    this.regions = regions;

    //登陆点击支持区域选择
    Intent intent = new Intent(context, SmartMatch.class);
    // The raw cast passes the list as an ArrayList and throws ClassCastException if the list is
    // another List type.
    intent.putParcelableArrayListExtra("regions", (ArrayList) regions);
    startActivity(intent);
  }

  /**
   * Runs on the main thread while the fragment is registered, from onCreateView to onDestroyView.
   * An id of -10000 always reloads the city entry; otherwise it reloads only when the display name
   * is non-empty.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserInfoEvent(UserInfoBean user) {
    if (-10000 == user.getId()) {
      //获取城市入口显示名字
      loadStage = 0;
      presenter.loadMatchItems();
      return;
    }

    //用户信息匹配执行更新功能
    if (!user.getDisplay_name().equals("")) {
      //获取城市入口显示名字
      loadStage = 0;
      presenter.loadMatchItems();
    }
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
    // Fails fast with a RuntimeException when the host does not implement
    // OnFragmentInteractionListener.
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
      param1Value = getArguments().getString(ARG_PARAM1);
      param2Value = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {

    rootView = super.inflateView(inflater, container, R.layout.fragment_lieyun_shenbao);

    // Registration comes first, then the presenter and city picker, then initViews, whose first
    // request needs the presenter. The bound views used by both methods must already be set when
    // inflateView returns.
    EventBus.getDefault().register(this);
    initPresenterAndCitySelect();
    initViews();

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Stops and nulls the presenter. The isRegistered check pairs the unregister with the
    // registration in onCreateView, which runs again if the view is recreated.
    if (null != presenter) {
      presenter.stop();
      presenter = null;
    }

    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }


}
