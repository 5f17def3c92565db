/*
 * Feeds a ViewPager from a replaceable list of fragments. setFragments removes the old fragments
 * from the FragmentManager before swapping lists, and getItemPosition reports every page as gone,
 * so the pager rebuilds its pages on notifyDataSetChanged.
 */
package com.briraria.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class OtherFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public OtherFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> frags) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
        this.fragments = frags;
    }

    public void setFragments(List<Fragment> fragments) {
        if(this.fragments != null){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for(Fragment f:this.fragments){
                ft.remove(f);
            }
            ft.commit();
            // Runs the removal now, so the old fragments are out of the manager before the pager
            // asks getItem for the new ones.
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop each current page on notifyDataSetChanged instead of
        // keeping it.
        return POSITION_NONE;
    }
}
