/*
 * Hosts four tabbed child pages in a ViewPager tied to a sliding tab strip, and jumps back to the
 * first tab whenever a ShenBaoPageChangeBean event arrives on the EventBus. onCreateView inflates
 * the layout, registers for events and calls setupTabs. setupTabs rebuilds the title and page
 * lists, hands them to an adapter on the child fragment manager and links the tab strip.
 * onDestroyView empties those lists and unregisters, so each new view runs the full setup again.
 */
package com.briraria.app.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.briraria.app.R;
import com.briraria.app.adapter.InfoFragmentAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.ShenBaoPageChangeBean;
import com.briraria.app.fragment.InfoFragments.CompanyPickFragment;
import com.briraria.app.fragment.InfoFragments.ParkHomeFragment;
import com.briraria.app.fragment.InfoFragments.YinQiDaiFragmentProject;
import com.briraria.app.fragment.InfoFragments.ZhongChuangFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class ServiceFragment
 * 服务
 */
public class ServiceFragment extends BaseFragment
{

    /**
     * Host activity, set in onAttach and cleared in onDetach; onAttach throws if the host does not
     * implement the interface.
     */
    private OnFragmentInteractionListener mListener;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View  mView = null;
    private InfoFragmentAdapter mAdapter = null;
    /**
     * Titles and pages are parallel lists: title i labels page i, so both must keep the same order
     * and length.
     */
    private List<String> mTitles = null;
    private List<Fragment>  mFragments = null;

    @BindView(R.id.fsevice_infosViewPaper)
    public ViewPager       infosViewPaper;
    @BindView(R.id.fsevice_infosSlideTabLayout)
    public SlidingTabLayout infosSlideTabLayout;

    /**
     * 初始化数据
     *
     */
    private void setupTabs(LayoutInflater inflater) {
        // Each list is reused if it exists and cleared before refilling, so repeated setup never
        // duplicates tabs.
        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }
        mTitles.clear();
        mTitles.add("产业园区");
        mTitles.add("众创空间");
        mTitles.add("企服精选");
        mTitles.add("银企贷");

        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }

        mFragments.clear();
        // Each page is created with a key string and its tab title.
        mFragments.add(ParkHomeFragment.newInstance("park","产业园区"));
        mFragments.add(ZhongChuangFragment.newInstance("zhongchuang","众创空间"));
        mFragments.add(CompanyPickFragment.newInstance("companypick","企服精选"));
        mFragments.add(YinQiDaiFragmentProject.newInstance("shenbao","银企贷"));

        // The child fragment manager makes the pages nested fragments of this one.
        mAdapter = new InfoFragmentAdapter(getChildFragmentManager(), mTitles, mFragments);
        infosViewPaper.setAdapter(mAdapter);
        // A limit of 4 with four pages keeps every page's view alive once it has been created, so
        // switching tabs does not rebuild them.
        infosViewPaper.setOffscreenPageLimit(4);
        infosViewPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The strip takes its own title array, which must stay in the same order as mTitles when
        // pages change.
        infosSlideTabLayout.setViewPager(infosViewPaper,
                new String[]{"产业园区", "众创空间", "企服精选", "银企贷"});

        // Selects the first tab and also calls onPageSelected(0) so the strip's highlight matches
        // page 0.
        infosSlideTabLayout.setCurrentTab(0);
        infosSlideTabLayout.onPageSelected(0);
    }

    public static ServiceFragment newInstance(String param1, String param2) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread; the event's contents are ignored, and any such event selects the
     * first tab. It is received only between onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShenBaoPageChange(ShenBaoPageChangeBean shenBaoPageChangeBean) {
        infosSlideTabLayout.setCurrentTab(0);
        infosSlideTabLayout.onPageSelected(0);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = super.inflateView(inflater,container,R.layout.fragment_service);
        // Registered before setupTabs, so an event can arrive only once the strip below is bound.
        EventBus.getDefault().register(this);
        setupTabs(inflater);
        return mView;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mTitles != null) {
            mTitles.clear();
            mTitles = null;
        }

        if (mFragments != null) {
            mFragments.clear();
            mFragments = null;
        }

        // The isRegistered check keeps unregister to the registered case.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
