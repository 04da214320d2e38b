/*
 * Supplies the base list fragment with a plain pull-to-refresh list view, built in code from the
 * host activity rather than inflated.
 */
package com.calnoto.lib.view.refresh;

import android.os.Bundle;
import android.view.LayoutInflater;

public class PullToRefreshListFragment extends PullToRefreshBaseListFragment<PullToRefreshListView> {

    @Override
    protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
        return new PullToRefreshListView(getActivity());
    }

}
