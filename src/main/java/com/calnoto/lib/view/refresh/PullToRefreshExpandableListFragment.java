/*
 * Supplies the base list fragment with a pull-to-refresh expandable list view, built in code from
 * the host activity; the inflater and saved state go unused.
 */
package com.calnoto.lib.view.refresh;

import android.os.Bundle;
import android.view.LayoutInflater;

public class PullToRefreshExpandableListFragment extends
        PullToRefreshBaseListFragment<PullToRefreshExpandableListView> {

    @Override
    protected PullToRefreshExpandableListView onCreatePullToRefreshListView(
            LayoutInflater inflater, Bundle savedInstanceState) {
        return new PullToRefreshExpandableListView(getActivity());
    }

}
