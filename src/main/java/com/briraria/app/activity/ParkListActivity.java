/*
 * Hosts a single ParkListFragment in its container under a fixed title; the init hooks and the
 * fragment callback are empty.
 */
package com.briraria.app.activity;

import android.os.Bundle;
import android.view.View;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.fragment.InfoFragments.ParkListFragment;
import com.briraria.app.fragment.OnFragmentInteractionListener;

public class ParkListActivity extends BaseSwipeBackTitleActivity implements OnFragmentInteractionListener {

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
    super.inflateContent(R.layout.activity_park_list);
    super.setTitleText("所有园区");
    // Only the first creation adds the fragment, because after recreation the fragment manager
    // restores the one already added.
    if (savedInstanceState == null) {
      // Fixed arguments; this screen reads nothing from its intent.
      ParkListFragment fragment = ParkListFragment.newInstance("park", "园区");
      this.getSupportFragmentManager().beginTransaction().add(R.id.parkListContainer, fragment).commit();
    }
  }

  @Override
  public void onFragmentInteraction(Object data) {

  }
}
