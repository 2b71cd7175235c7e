package com.jalbetia.finance.fragment.shareholder;

import android.support.v4.app.Fragment;

/**
 * Implemented by the fragment navigator client.
 * Navigators use adapters to obtain the requested fragments and their titles.
 */
public interface FragmentNavigatorAdapter {

    /**
     * @return the number of fragments.
     */
    int getCount();


    /**
     * Returns the fragment at the specified {@code position}.
     *
     * @param position the fragment position.

     * @return the fragment
     */
    Fragment getItem(int position);

    /**
     * @param position the fragment position.
     *
     * @return the title of the fragment at {@code position}
     */
    String getPageTitle(int position);
}
