/*
 * Hosts a single InfoFragmentFlash in its list container under a fixed title; its other lifecycle
 * hooks and the fragment callback do nothing.
 */
package com.briraria.app.activity;

import android.os.Bundle;
import android.view.View;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.fragment.InfoFragments.InfoFragmentFlash;
import com.briraria.app.fragment.OnFragmentInteractionListener;

public class NewsListActivity extends BaseSwipeBackTitleActivity implements OnFragmentInteractionListener {

    @Override
    public void initView(View view) {

    }

    @Override
    public void registerEvent(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_news_list);
        super.setTitleText("快讯");
        // On recreation the fragment manager restores the existing fragment, so adding only when
        // there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            // Passes the intent's "scheme" extra when present, otherwise the same text as the
            // title.
            InfoFragmentFlash fragment = InfoFragmentFlash.newInstance("flash", getIntent().hasExtra("scheme") ? getIntent().getStringExtra("scheme") : "快讯");
            this.getSupportFragmentManager().beginTransaction().add(R.id.listContainer, fragment).commit();
        }
    }

    @Override
    public void onFragmentInteraction(Object data) {

    }
}
