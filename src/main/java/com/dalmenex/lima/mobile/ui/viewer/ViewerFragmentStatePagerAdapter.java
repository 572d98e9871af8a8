/*
 * Turns each node in a list into one pager page, picking the fragment type from the node's type
 * code. getCount and getItem both read the list given to the constructor.
 */
package com.dalmenex.lima.mobile.ui.viewer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrotor.core.model.LINode;

import java.util.List;

public class ViewerFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is stored as given, not copied, so the adapter sees any later change to it.
     */
    private List<LINode> nodes;

    public ViewerFragmentStatePagerAdapter(FragmentManager fragmentManager,
                                           List<LINode> nodes) {
        super(fragmentManager);
        this.nodes = nodes;
    }

    @Override
    public int getCount() {
        return nodes.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in [0, getCount()); get throws otherwise.
        LINode node = nodes.get(position);

        // Types 2 and 22 open the picture viewer, 3 the video viewer.
        switch(node.getType()) {
            case 2:
            case 22:
                return PictureViewerFragment.newInstance(node);
            case 3:
                return VideoViewerFragment.Companion.newInstance(node);
            // Any other type code, including unknown ones, falls back to the generic node viewer.
            default:
                return NodeViewerFragment.newInstance(node);
        }
    }
}
