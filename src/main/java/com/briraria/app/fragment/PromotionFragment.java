/*
 * Shows three child fragments as pages of a ViewPager, each with a tab in a SlidingTabLayout above
 * it. onCreateView inflates the layout and then calls initTabs, which rebuilds the title and
 * fragment lists, wraps them in an adapter backed by the child fragment manager, and links the tab
 * strip to the pager. onDestroyView empties and drops both lists, and the next onCreateView builds
 * them again. The hosting context must implement OnFragmentInteractionListener, or onAttach
 * throws.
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
import com.briraria.app.fragment.InfoFragments.ActivityFragment;
import com.briraria.app.fragment.InfoFragments.PromotionHezuoFragment;
import com.briraria.app.fragment.InfoFragments.PromotionLieyunFragment;

import java.util.ArrayList;
import java.util.List;

public class PromotionFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Keeps the inflated root returned from onCreateView.
     */
    private View mRootView = null;

    private InfoFragmentAdapter mAdapter = null;
    /**
     * Tab titles handed to the adapter; null before the first view is created and after
     * onDestroyView.
     */
    private List<String> mTitles = null;
    /**
     * Page fragments in the same order as mTitles; the adapter pairs the two lists by index.
     */
    private List<Fragment> mFragments = null;
    @BindView(R.id.fp_infosSlideTabLayout)
    public SlidingTabLayout infosSlideTabLayout;
    @BindView(R.id.fp_infosViewPaper)
    public ViewPager infosViewPaper;

    /**
     * Creates each list if it is null, then clears it, so a view created after onDestroyView
     * starts from fresh lists and a repeated call does not add the tabs twice.
     */
    private void initTabs(LayoutInflater inflater){
        if (mTitles == null){
            mTitles = new ArrayList<String>();
        }
        mTitles.clear();
        mTitles.add("行业峰会");
        mTitles.add("星河活动");
        mTitles.add("合作活动");
        if (mFragments == null){
            mFragments = new ArrayList<Fragment>();
        }
        mFragments.clear();

        // The order here must match mTitles and the title array given to the tab layout below,
        // because all three are matched by position.
        mFragments.add(ActivityFragment.newInstance("meetpro", "行业峰会"));
        mFragments.add(PromotionLieyunFragment.newInstance("lieyunpro", "星河活动"));
        mFragments.add(PromotionHezuoFragment.newInstance("compro", "合作活动"));

        // Uses the child fragment manager so that the pages are nested under this fragment and
        // follow its lifecycle.
        mAdapter = new InfoFragmentAdapter(getChildFragmentManager(), mTitles, mFragments);

        infosViewPaper.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every page alive while the user switches tabs,
        // instead of recreating pages that scroll out of view.
        infosViewPaper.setOffscreenPageLimit(3);
        infosViewPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The tab labels come from this array, not from mTitles, so a change to the tab names has
        // to be made in both places.
        infosSlideTabLayout.setViewPager(infosViewPaper, new String[]{"行业峰会", "星河活动", "合作活动"});
        // Selects the first tab and runs its selected-page handling so the tab strip starts out in
        // step with page 0.
        infosSlideTabLayout.setCurrentTab(0);
        infosSlideTabLayout.onPageSelected(0);
    }



    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public PromotionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PromotionFragment.
     */
    public static PromotionFragment newInstance(String param1, String param2) {
        // The strings are stored in the arguments bundle so onCreate can read them back after the
        // system recreates the fragment through the empty constructor.
        PromotionFragment fragment = new PromotionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; any other context makes this
        // throw a RuntimeException during attachment.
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
        // Inflate the layout for this fragment
        mRootView = super.inflateView(inflater, container, R.layout.fragment_promotion);


        // initTabs needs the bound pager and tab layout, so it runs only after the layout has been
        // inflated.
        this.initTabs(inflater);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both lists are emptied and set to null with the view, and initTabs creates them again
        // when the next view is built.
        if (mTitles != null){
            mTitles.clear();
            mTitles = null;
        }
        if (mFragments != null){
            mFragments.clear();
            mFragments = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so that onButtonPressed's null check skips the callback once the host
        // is gone.
        mListener = null;
    }
}
