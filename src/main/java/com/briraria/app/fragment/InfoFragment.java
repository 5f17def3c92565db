/*
 * Hosts a 资讯 tab, a 精选专题 tab and one extra tab per category returned by
 * CategoryKeyHelper.getAllHangyeAndTypes, all in a ViewPager driven by a SlidingTabLayout. It also
 * routes taps on its search, class and kx views to other activities. The second newInstance
 * argument becomes mScheme and reaches the news page. onCreateView inflates the layout, registers
 * on the default EventBus, builds the tabs and wires click handling, in that order. onDestroyView
 * drops the lists and unregisters, and while registered, AppChildPageChangeBean events switch
 * between the first two tabs.
 */
package com.briraria.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.briraria.app.R;
import com.briraria.app.activity.ClassNaviAttentionActivity;
import com.briraria.app.activity.NewsListActivity;
import com.briraria.app.activity.SearchActivity;
import com.briraria.app.adapter.OtherFragmentAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.AppChildPageChangeBean;
import com.briraria.app.fragment.InfoFragments.InfoFragmentNews;
import com.briraria.app.fragment.InfoFragments.OtherProjectFragment;
import com.briraria.app.fragment.InfoFragments.TopicFragment;
import com.briraria.app.greendao.presenter.CategoryKeyHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link InfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InfoFragment extends BaseFragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mClassName = "com.briraria.finance.fragment.InfoFragment";

    @BindView(R.id.fi_infosViewPaper)
    public ViewPager infosViewPaper;
    @BindView(R.id.fi_infosSlideTabLayout)
    public SlidingTabLayout infosSlideTabLayout;
    @BindView(R.id.fi_classGo)
    public ImageView classGo;
    @BindView(R.id.fi_searchGo)
    public ImageView searchGo;
    @BindView(R.id.fi_searchGoRoot)
    public ConstraintLayout searchGoRoot;

    @BindView(R.id.fi_kxBtn)
    public TextView kxBtn;

    /**
     * Empty-string defaults that onCreate replaces from the arguments; Bundle.getString gives null
     * for a key that was never put.
     */
    private String mParam1 = "";
    private String mScheme = "";

    private OnFragmentInteractionListener mListener;

    private View mView = null;
    private OtherFragmentAdapter mAdapter = null;
    private List<String> mTitles = new ArrayList<>();  //InfoFragment 全部标签
    private List<String> mCategoryKeys = new ArrayList<String>();  //消息资讯关联的分类的key
    private List<Fragment> mFragments = new ArrayList<>();  //InfoFragment 全部内容

    /**
     * Pages and titles line up by index: 0 is news, 1 is topic, and each later index i holds the
     * category at position i-2 of the helper's lists.
     */
    private void initTabs(LayoutInflater inflater) {
        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }
        mTitles.clear();
        mTitles.add("资讯");
        mTitles.add("精选专题");

        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        //资讯fragment
        mFragments.add(InfoFragmentNews.newInstance("news", mScheme));
        //专题fragment
        mFragments.add(TopicFragment.newInstance("topic", "专题"));
        //追加 CategoryKeyHelper 返回的分类标签及对应的 OtherProjectFragment
        Object[] stData = CategoryKeyHelper.getAllHangyeAndTypes();
        // A null result leaves only the two fixed tabs. Otherwise element 0 must be the list of
        // titles and element 1 the list of keys; the casts are unchecked, so other types fail with
        // ClassCastException.
        if (stData != null) {
            mTitles.addAll((List<String>) stData[0]);
            mCategoryKeys = (List<String>) stData[1];
            // The loop runs over the keys, so the title list needs at least as many entries.
            // Example: titles [A, B] and keys [k1, k2] give mTitles [资讯, 精选专题, A, B], and pages 2
            // and 3 are OtherProjectFragment(k1, A) and (k2, B).
            for (int i = 0, len = mCategoryKeys.size(); i < len; i++) {
                mFragments.add(OtherProjectFragment.newInstance(mCategoryKeys.get(i), ((List<String>) stData[0]).get(i)));
            }
        }

        //初始化InfoFragment 顶部的适配器
        mAdapter = new OtherFragmentAdapter(getChildFragmentManager(), mTitles, mFragments);
        infosViewPaper.setAdapter(mAdapter);
        // Keeps three pages on each side of the current one. With six pages and tab 0 shown, pages
        // 0 to 3 stay created and pages 4 and 5 are released.
        infosViewPaper.setOffscreenPageLimit(3);

        // toArray fills the presized array and returns it, so the tab layout gets the same titles
        // in the same order as the adapter.
        String[] titles = new String[mTitles.size()];
        titles = mTitles.toArray(titles);
        infosSlideTabLayout.setViewPager(infosViewPaper, titles);
        // setCurrentTab moves the pager, but ViewPager reports no selection when it is already on
        // that page, so onPageSelected is called directly to refresh the tabs.
        infosSlideTabLayout.setCurrentTab(0);
        infosSlideTabLayout.onPageSelected(0);
        infosSlideTabLayout.setTextsize(16f);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment InfoFragment.
     */
    public static InfoFragment newInstance(String param1, String param2) {
        // The Bundle keeps the arguments when the framework recreates the fragment through the
        // empty constructor.
        InfoFragment fragment = new InfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public InfoFragment() {
        // Required empty public constructor
    }

    /**
     * onClick tells these four views apart by id; this must run after the views are bound in
     * onCreateView.
     */
    private void initClickEvents() {
        super.initOnClickEvent(this);
        super.bindClickViews(searchGo, classGo, searchGoRoot, kxBtn);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach time rather than later in onButtonPressed.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // The search icon and its root both open SearchActivity, and overridePendingTransition
        // right after startActivity applies right_in and fade_out to that switch. Clicks from any
        // other view id are ignored.
        if (v.getId() == R.id.fi_searchGo ||
                v.getId() == R.id.fi_searchGoRoot) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
            getActivity().overridePendingTransition(R.anim.right_in, android.R.anim.fade_out);
        } else if (v.getId() == R.id.fi_classGo) {
            startActivity(new Intent(getActivity(), ClassNaviAttentionActivity.class));
        } else if (v.getId() == R.id.fi_kxBtn) {
            startActivity(new Intent(getActivity(), NewsListActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the "" defaults remain. mScheme is handed to
        // InfoFragmentNews.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mScheme = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 初始化InfoFragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局 R.layout.fragment_info
        mView = super.inflateView(inflater, container, R.layout.fragment_info);
        // EventBus throws on a second registration of the same subscriber; onDestroyView
        // unregisters, so each new view registers once.
        EventBus.getDefault().register(this);
        //初始化标签InfoFragment
        initTabs(inflater);
        //给searchGo，classGo，searchGoRoot，kxBtn设置点击事件:跳转Activity
        initClickEvents();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The lists are nulled here and rebuilt by initTabs, so a later view starts from fresh
        // lists.
        if (mTitles != null) {
            mTitles.clear();
            mTitles = null;
        }
        if (mFragments != null) {
            mFragments.clear();
            mFragments = null;
        }
        // The check keeps unregister from running for a fragment that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, onButtonPressed sees null and does nothing.
        mListener = null;
    }

    /**
     * Runs on the main thread because it changes views. INFO_NEWS_PAGE selects tab 0 (资讯) and
     * INFO_FLASH_PAGE selects tab 1 (精选专题); other page types are ignored, and getPageType must not
     * return null because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppChildPageChange(AppChildPageChangeBean bean) {
        if (bean.getPageType().equals(AppChildPageChangeBean.INFO_NEWS_PAGE)) {
            infosSlideTabLayout.setCurrentTab(0);
            infosSlideTabLayout.onPageSelected(0);
        } else if (bean.getPageType().equals(AppChildPageChangeBean.INFO_FLASH_PAGE)) {
            infosSlideTabLayout.setCurrentTab(1);
            infosSlideTabLayout.onPageSelected(1);
        }
    }
}
