/*
 * Shows one adapter fragment at a time in a container. Each fragment is added once, tagged with
 * its page title, and on later switches it is hidden or shown instead of recreated. Each switch
 * builds one transaction covering every position, so the visible change lands in a single commit.
 * The selected position is the only state kept here. setDefaultPosition should run before
 * restoreState so that a bundle without the saved key falls back to it.
 */
package com.jalbetia.finance.fragment.shareholder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Manages the fragment switching logic.
 */
public class FragmentNavigator {

    private FragmentNavigatorAdapter adapter;
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * -1 means nothing has been selected or restored yet.
     */
    private int currentPosition = -1;
    private int defaultPosition;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, int containerId) {
        this.fragmentManager = fragmentManager;
        this.adapter = adapter;
        this.containerId = containerId;
    }

    /**
     * The title is the tag every lookup uses, so two positions with the same title would share one
     * fragment slot.
     */
    private void addFragment(int position, FragmentTransaction transaction) {

        Fragment fragment = adapter.getItem(position);
        String title = adapter.getPageTitle(position);

        transaction.add(containerId, fragment, title);
    }

    /**
     * Reusing the tagged fragment keeps its view and state; adapter.getItem runs only when no
     * fragment carries this tag.
     */
    private void showOrAddFragment(int position, FragmentTransaction transaction) {

        String title = adapter.getPageTitle(position);
        Fragment fragment = fragmentManager.findFragmentByTag(title);

        if (fragment == null) {
            addFragment(position, transaction);
        } else {
            transaction.show(fragment);
        }
    }

    private void removeFragment(int position, FragmentTransaction transaction) {

        String title = adapter.getPageTitle(position);
        Fragment fragment = fragmentManager.findFragmentByTag(title);

        if (fragment != null) {
            transaction.remove(fragment);
        }
    }

    /**
     * Positions that were never added find no tagged fragment and are skipped.
     */
    private void removeAllFragments(FragmentTransaction transaction) {

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            removeFragment(i, transaction);
        }
    }

    private void hideFragment(int position, FragmentTransaction transaction) {
        String title = adapter.getPageTitle(position);
        Fragment fragment = fragmentManager.findFragmentByTag(title);
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * Returns the position of the currently selected tab.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Selects a fragment by position.
     */
    public void selectPosition(int position) {
        selectPositionForced(position, false);
    }

    /**
     * Returns the fragment at the current position.
     */
    public Fragment getCurrentFragment() {
        return findFragment(currentPosition);
    }

    /**
     * Removes all fragments and adds the one at the specified position again.
     */
    public void reloadPosition(int position) {
        reloadPosition(position, false);
    }

    /**
     * Restores the current position from the saved state.
     */
    public void restoreState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // The key must match saveState; a missing key yields defaultPosition, and a null
            // bundle leaves the position unchanged.
            currentPosition = savedInstanceState.getInt("extra_current_position", defaultPosition);
        }
    }

    /**
     * Removal and the new add share one transaction, so the other tabs vanish and are rebuilt
     * through adapter.getItem when next selected. A plain commit throws IllegalStateException once
     * the host state has been saved; the allowingStateLoss flag avoids that, at the cost of this
     * change being lost on restore.
     */
    public void reloadPosition(int position, boolean allowingStateLoss) {

        currentPosition = position;

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        removeAllFragments(transaction);
        addFragment(position, transaction);

        if (allowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
    /**
     * Saves the current position.
     */
    public void saveState(Bundle bundle) {
        bundle.putInt("extra_current_position", currentPosition);
    }

    public Fragment findFragment(int position) {
        String title = adapter.getPageTitle(position);
        return fragmentManager.findFragmentByTag(title);
    }

    public void setDefaultPosition(int position) {
        this.defaultPosition = position;

        // Fills in the position only when none was selected or restored, so calling it after
        // restoreState keeps the saved one.
        if (currentPosition == -1) {
            currentPosition = defaultPosition;
        }
    }
    public void selectPositionForced(int position, boolean forced) {
        switchTo(position, forced, false);
    }
    public void switchTo(int position, boolean forceRecreate,
                         boolean allowStateLoss) {
        currentPosition = position;

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {

            // The chosen position is shown and every other position is hidden, never removed.
            if (position == i) {

                // Forced recreation removes the tagged fragment and adds a fresh one from the
                // adapter in the same transaction.
                if (forceRecreate) {
                    removeFragment(position, transaction);
                    addFragment(position, transaction);
                } else {
                    showOrAddFragment(i, transaction);
                }
            } else {
                hideFragment(i, transaction);
            }
        }

        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
