package com.calnoto.lib.view.listviewanimations.itemmanipulation;

import android.widget.AbsListView;

/**
 * Callback to be invoked when the user swiped one or many views away.
 */
public interface OnDismissCallback {

    /**
     * Called when the user has indicated they she would like to dismiss one or more list item
     * positions.
     *
     * @param listView               The originating {@link android.widget.ListView}.
     * @param reverseSortedPositions An array of positions to dismiss, sorted in descending
     *                               order
     *                               for convenience.
     */
    void onDismiss(AbsListView listView, int[] reverseSortedPositions);
}
