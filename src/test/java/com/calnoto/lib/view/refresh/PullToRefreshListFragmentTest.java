/*
 * Pulls PullToRefreshListView and PullToRefreshExpandableListView, each hosted in its fragment,
 * with the library's touch helper and counts refresh callbacks. The tests check refresh on a full
 * pull, the header labels, DISABLED mode, short pulls, pulls while refreshing and pulls away from
 * the top.
 */
package com.calnoto.lib.view.refresh;

import static com.calnoto.mamafoodb.AppTestBase.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ArrayAdapter;

import com.calnoto.lib.LibTestBase;
import com.calnoto.lib.view.refresh.base.PullToRefreshBase;

import org.junit.Test;

import java.util.Collections;

public class PullToRefreshListFragmentTest extends LibTestBase {
    int refreshes;

    private PullToRefreshListView list(int rows) {
        PullToRefreshListFragment f = host(new PullToRefreshListFragment());
        f.setListAdapter(new ArrayAdapter<>(f.getActivity(), android.R.layout.simple_list_item_1, Collections.nCopies(rows, "R")));
        idle(10);
        assertSame(f.getPullToRefreshListView().getRefreshableView(), f.getListView());
        f.getPullToRefreshListView().setOnRefreshListener(v -> refreshes++);
        return f.getPullToRefreshListView();
    }

    @Test
    public void pullingPastTheThresholdRefreshesUnlessDisabled() {
        PullToRefreshListView p = list(2);
        // The finger goes down at 10 and moves to 30 and 210, so the header opens 100 px, half the
        // 200 px of travel, which is past the threshold here.
        touch(p, 0, 10, 30, 210);
        assertEquals("正在刷新... | R | R | ", texts(p));
        p.onRefreshComplete();
        assertEquals("下拉刷新 | R | R | ", texts(p));
        PullToRefreshExpandableListFragment f = host(new PullToRefreshExpandableListFragment());
        PullToRefreshExpandableListView e = f.getPullToRefreshListView();
        f.setListShown(true);
        idle(10);
        assertSame(e.getRefreshableView(), f.getListView());
        e.setOnRefreshListener(v -> refreshes++);
        touch(e, 0, 10, 30, 210);
        // The expandable list has no rows, so only the header label shows.
        assertEquals("正在刷新... | ", texts(e));
        e.onRefreshComplete();
        e.setMode(PullToRefreshBase.Mode.DISABLED);
        touch(e, 0, 10, 30, 210);
        // Only the two pulls made before setMode count; the pull while DISABLED adds nothing.
        assertEquals(2, refreshes);
    }

    @Test
    public void onlyAFullPullAtTheTopWhileIdleRefreshes() {
        PullToRefreshListView p = list(40);
        // 100 px of travel opens only 50 px of header, under the threshold, so lifting resets
        // without a refresh.
        touch(p, 0, 10, 30, 110);
        // A negative hold sends no up, so the header stays open showing the release label.
        touch(p, -10, 10, 30, 210);
        assertTrue(texts(p).startsWith("松开刷新 | R"));
        touch(p, 0, 10, 30, 210);
        // The previous pull is still REFRESHING, so this one is ignored.
        touch(p, 0, 10, 30, 210);
        p.onRefreshComplete();
        // Dragging up from 450 to 10 scrolls the 40 rows, so the list is no longer at its top and
        // the following pull can't start.
        touch(p, 0, 450, 430, 10);
        touch(p, 0, 10, 30, 210);
        assertEquals(1, refreshes);
    }
}
