/*
 * Gives a ViewPager a fixed list of fragments by index, with optional tab titles taken from a
 * parallel array.
 */
package com.jalbetia.finance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabMyTransferFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public TabMyTransferFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so that list must not be null.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty titles array gives no title. Otherwise the array must hold an entry for
        // every fragment position, or the lookup throws.
        return titles != null && titles.length > 0 ? titles[position] : null;
    }
}
