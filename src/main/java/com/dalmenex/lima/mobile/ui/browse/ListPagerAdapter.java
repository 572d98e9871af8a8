/*
 * Pages fragments by adding and removing them through the fragment manager directly.
 * instantiateItem asks the subclass's getItem for a fragment and adds it to the container under a
 * tag built from its position. destroyItem removes whatever the fragments array holds at that
 * position and clears the slot, but instantiateItem does not fill that array itself. The page
 * count stays fixed at the length given to the constructor.
 */
package com.dalmenex.lima.mobile.ui.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class ListPagerAdapter extends PagerAdapter {

    Fragment[] fragments;
    FragmentManager fragmentManager;

    public ListPagerAdapter(FragmentManager fragmentManager, int length) {
        this.fragmentManager = fragmentManager;
        fragments = new Fragment[length];
    }

    abstract Fragment getItem(int position);

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // commit() schedules the removal rather than running it at once, and the slot is cleared
        // right after scheduling.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragments[position]);
        transaction.commit();
        fragments[position] = null;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment instantiateItem(final ViewGroup container, final int position) {
        Fragment fragment = getItem(position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is "fragment:" followed by the page position, so page 2 is tagged "fragment:2".
        transaction.add(container.getId(), fragment, "fragment:" + position);
        transaction.commit();
        return fragment;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // A page matches a view only when it is the same object the fragment returns from getView.
        return ((Fragment) object).getView() == view;
    }
}
