/*
 * Hosts a CompanyListFragment, created with the arguments "park_project" and "项目", in the
 * companyListContainer view under the title 所有项目; the base-class hooks and the fragment callback
 * do nothing here.
 */
package com.briraria.app.activity;

import android.os.Bundle;
import android.view.View;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.fragment.InfoFragments.CompanyListFragment;
import com.briraria.app.fragment.OnFragmentInteractionListener;

public class CompanyListActivity extends BaseSwipeBackTitleActivity implements OnFragmentInteractionListener {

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
        super.inflateContent(R.layout.activity_company_list);
        super.setTitleText("所有项目");

        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the one already added, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            CompanyListFragment companyListFragment = CompanyListFragment.newInstance("park_project", "项目");
            getSupportFragmentManager().beginTransaction().add(R.id.companyListContainer, companyListFragment).commit();
        }
    }

    @Override
    public void onFragmentInteraction(Object item) {

    }
}
