/*
 * Shows three tabs (申报, 万罗学院, 直播) in a ViewPager driven by a SlidingTabLayout, with each page a
 * child fragment built in initTabs. onCreateView inflates the layout, registers this fragment on
 * the default EventBus and then builds the tabs. onDestroyView drops the title and fragment lists
 * and unregisters, so the subscription lasts as long as the view. While registered, a
 * ShenBaoPageChangeBean event jumps back to the first tab. The host context must implement
 * OnFragmentInteractionListener, which onAttach enforces and onDetach releases.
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
import com.briraria.app.fragment.InfoFragments.LiveFragment;
import com.briraria.app.fragment.InfoFragments.ShenBaoFragment;
import com.briraria.app.fragment.InfoFragments.WanluoFragment;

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
 * Use the {@link FoundFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FoundFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Assigned by FoundFragment_ViewBinding from the inflated layout; both views are null until
     * then, and initTabs reads them.
     */
    @BindView(R.id.ff_infosViewPaper)
    public ViewPager infosViewPaper;
    @BindView(R.id.ff_infosSlideTabLayout)
    public SlidingTabLayout infosSlideTabLayout;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private View mView = null;
    private InfoFragmentAdapter mAdapter = null;
    /**
     * Built by initTabs and set to null in onDestroyView; initTabs recreates them when null, so a
     * later onCreateView works again.
     */
    private List<String> mTitles = null;
    private List<Fragment> mFragments = null;

    /**
     * Titles and fragments must have the same size and order, because the adapter pairs them by
     * position.
     */
    private void initTabs(LayoutInflater inflater) {
        if (mTitles == null) {
            mTitles = new ArrayList<String>();
        }
        mTitles.clear();
        mTitles.add("申报");
        mTitles.add("万罗学院");
        mTitles.add("直播");

        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        // Clearing first means a repeated call replaces the three pages instead of appending a
        // second set after them.
        mFragments.clear();
        // Index 0 is 申报, 1 is 万罗学院 and 2 is 直播, matching mTitles and the array passed to the tab
        // layout below.
        mFragments.add(ShenBaoFragment.newInstance("shenbao", "申报"));
        mFragments.add(WanluoFragment.newInstance("wangluo", "万罗学院"));


        mFragments.add(LiveFragment.newInstance("live", "直播"));


        // Using the child fragment manager makes the pages children of this fragment, so they
        // follow its lifecycle rather than the activity's.
        mAdapter = new InfoFragmentAdapter(getChildFragmentManager(), mTitles, mFragments);
        infosViewPaper.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one. With only three pages, all stay
        // created.
        infosViewPaper.setOffscreenPageLimit(3);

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

        // The tab layout gets its own titles array, not mTitles, so renaming a tab means changing
        // both places.
        infosSlideTabLayout.setViewPager(infosViewPaper, new String[]{"申报","万罗学院","直播"});
        // setCurrentTab moves the pager, but ViewPager reports no page selection when it is
        // already on that page, so onPageSelected is called directly to refresh the tab layout.
        infosSlideTabLayout.setCurrentTab(0);
        infosSlideTabLayout.onPageSelected(0);

    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FoundFragment.
     */
    public static FoundFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle so they survive when the framework recreates the fragment
        // through the empty constructor.
        FoundFragment fragment = new FoundFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FoundFragment() {
        // Required empty public constructor
    }

    /**
     * Delivered on the main thread because it touches views. The event's content is not read: any
     * ShenBaoPageChangeBean selects 申报, and it can only arrive while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShenBaoPageChange(ShenBaoPageChangeBean bean) {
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
        // A host that lacks the listener fails here at attach time rather than later in
        // onButtonPressed.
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
        mView = super.inflateView(inflater, container, R.layout.fragment_found);
        // EventBus throws if the same subscriber registers twice; onDestroyView unregisters, so
        // each new view registers exactly once.
        EventBus.getDefault().register(this);
        // Must follow inflation because initTabs uses the bound pager and tab layout.
        initTabs(inflater);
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
        // The check keeps unregister from running for a fragment that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, onButtonPressed sees null and does nothing instead of calling a detached
        // host.
        mListener = null;
    }
}
