/*
 * Shows a title bar with a fixed heading and hosts a LiveFragment built from the string "live" and
 * the "group_id" string extra of the launching intent; that extra is null when missing. The other
 * callbacks do nothing beyond calling their super methods.
 */
package com.briraria.app.activity;

import android.os.Bundle;
import android.view.View;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.fragment.InfoFragments.LiveFragment;
import com.briraria.app.fragment.OnFragmentInteractionListener;

public class LiveGroupListActivity extends BaseSwipeBackTitleActivity implements OnFragmentInteractionListener {

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void registerEvent(View mMainView) {
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.fragment_live_no_header);
        super.setTitleText("专栏详情");
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one already added, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            LiveFragment f= LiveFragment.newInstance("live",getIntent().getStringExtra("group_id"));
            getSupportFragmentManager().beginTransaction().add(R.id.live_no_header_fragment,f).commit();
        }

    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onFragmentInteraction(Object uri) {
    }
}
