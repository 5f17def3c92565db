/*
 * Shows four lists of tickets, each a TicketFragment with its own key and title, as ViewPager
 * pages kept in step with a four-segment tab bar. Selecting a tab moves the pager, and swiping the
 * pager moves the tab. The starting page comes from the "position" intent extra, which defaults to
 * 0. All setup happens in initData, and the adapter has to be set before the starting page is
 * selected.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briraria.app.R;
import com.briraria.app.adapter.InfoFragmentAdapter;
import com.briraria.app.app.BaseSwipeBackActivity;
import com.briraria.app.fragment.InfoFragments.TicketFragment;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.tools.HC_Screen;

import java.util.ArrayList;
import java.util.List;

public class MineTicketActivity extends BaseSwipeBackActivity implements OnFragmentInteractionListener {
    @BindView(R.id.amt_infosViewPaper)
    public ViewPager infosViewPaper;
    @BindView(R.id.amt_infosSegemTabLayout)
    public SegmentTabLayout infosSegemTabLayout;

    private View rootView = null;
    private InfoFragmentAdapter adapter = null;
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page to open first, read from the intent; 0 is the "全部" page.
     */
    private int initialPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_mineticket);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Activity activity) {
        // With no extra the first page opens. ViewPager clamps out-of-range indexes, so 5, for
        // example, would open the last page, index 3.
        initialPosition = getIntent().getIntExtra("position", 0);
        HC_Screen.setViewHeight(infosSegemTabLayout, 115);
        // The order of these four fragments must match the tab titles below, because tab and page
        // indexes are used interchangeably.
        fragments.add(TicketFragment.newInstance("0", "全部"));
        fragments.add(TicketFragment.newInstance("1", "待支付"));
        fragments.add(TicketFragment.newInstance("2", "待审核"));
        fragments.add(TicketFragment.newInstance("3", "待使用"));

        adapter = new InfoFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        infosViewPaper.setAdapter(adapter);
        // With four pages and a limit of 3, every other page is within range of whichever page is
        // shown, so all four fragments stay alive.
        infosViewPaper.setOffscreenPageLimit(3);

        infosSegemTabLayout.setTabData(new String[]{"全部", "待支付", "待审核", "待使用"});
        infosSegemTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Tab-to-pager direction of the two-way sync.
                infosViewPaper.setCurrentItem(position);
            }
        });
        infosViewPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager-to-tab direction; this also fires when the starting page is set below, so
                // the tab follows it.
                infosSegemTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setCurrentItem 必须在 setAdapter 之后调用
        infosViewPaper.setCurrentItem(initialPosition);
    }

    @Override
    public void initListeners() {

    }


    /**
     * Fragment callbacks are accepted but not acted on here.
     */
    @Override
    public void onFragmentInteraction(Object o) {

    }
}
