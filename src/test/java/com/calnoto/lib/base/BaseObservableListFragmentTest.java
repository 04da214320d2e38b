/*
 * Tests BaseObservableListFragment through Rows, a subclass whose loader returns 30 copies of
 * "Load n", with n counting the loads. Its adapter makes 40 px TextView rows, and its click,
 * scroll and touch callbacks append to a log. show sets lastRefreshDate and waits until the first
 * load is on screen. The tests then check the pull header and date label, clicks and long presses,
 * a pull that reloads, scroll reports, and the fade-in of rows.
 */
package com.calnoto.lib.base;

import static com.calnoto.mamafoodb.AppTestBase.texts;
import static com.calnoto.mamafoodb.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.lib.LibTestBase;
import com.calnoto.lib.view.observablescrollview.ScrollState;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class BaseObservableListFragmentTest extends LibTestBase {
    public static class Rows extends BaseObservableListFragment<String, List<String>> {
        int loads;
        String log = "";

        /**
         * An entry equal to the last one is dropped, so a run of identical callbacks, such as many
         * scroll calls in one drag, is logged once.
         */
        void log(String e) {
            if (!log.endsWith(e + ", ")) log += e + ", ";
        }

        @Override protected View initHeaderChildView() { return new View(getActivity()); }
        @Override protected boolean isNeedDriverLine() { return false; }
        @Override public void onItemClick(AdapterView<?> p, View v, int i, long id) { log("click " + i); }
        @Override public boolean onItemLongClick(AdapterView<?> p, View v, int i, long id) { log("long " + i); return true; }
        /**
         * Only positive offsets are logged, so a callback at y 0 adds nothing.
         */
        @Override public void onScrollChanged(int y, boolean first, boolean drag) { if (y > 0) log("scroll"); }
        @Override public void onDownMotionEvent() { log("down"); }
        @Override public void onUpOrCancelMotionEvent(ScrollState s) { log("up " + s); }
        @Override protected void loadFinished(int id, List<String> data) { mAdapter.setDatas(data); }

        @Override protected BaseListAdapter<String> getAdapter() {
            return new BaseListAdapter<String>(getActivity()) {
                @Override public View getView(int i, View v, ViewGroup parent) {
                    TextView row = new TextView(context);
                    row.setText(getItem(i));
                    row.setHeight(40);
                    return row;
                }
            };
        }

        @Override public Loader<List<String>> onCreateLoader(int id, Bundle args) {
            return new BaseAsyncTaskLoader<List<String>>(getActivity()) {
                // The pre-increment makes the first load read "Load 1" and the reload after a pull
                // "Load 2".
                @Override public List<String> loadInBackground() { return Collections.nCopies(30, "Load " + ++loads); }
            };
        }
    }

    private static Rows show(String date) {
        Rows f = new Rows();
        f.lastRefreshDate = date;
        // waitFor keeps idling the main looper while the loader runs on a background thread, until
        // its rows show.
        waitFor(() -> texts(host(f).getView()).contains("Load 1 |"));
        return f;
    }

    @Test
    public void showsRowsHeaderAndLabelAndTakesClicks() {
        Rows f = show(" 2015-06-01 ");
        // The date is shown trimmed: " 2015-06-01 " appears as "2015-06-01" behind the label.
        assertTrue(texts(f.getView()).startsWith("下拉刷新 | 最后更新：2015-06-01 | Load 1 |"));
        ListView l = (ListView) f.mAdapterView;
        // One list header view, and no divider because isNeedDriverLine returns false.
        assertEquals("1 null", l.getHeaderViewsCount() + " " + l.getDivider());
        // Hold 0 gives a tap at y 60, which lands on position 2; the 1000 ms hold at y 100 is a
        // long press on position 3, with the positions counting the header view.
        touch(f.getView(), 0, 60);
        touch(f.getView(), 1000, 100);
        assertEquals("down, up STOP, click 2, down, long 3, up STOP, ", f.log);
    }

    @Test
    public void emptyDateHidesTheLabelAndPullsAndDragsAreReported() {
        Rows f = show("");
        View v = f.getView();
        assertTrue(texts(v).startsWith("下拉刷新 | Load 1 |"));
        // The finger goes down at 10, then moves to 40 and 200, a 190 px downward pull from the
        // top that starts the second load.
        touch(v, 0, 10, 40, 200);
        waitFor(() -> texts(v).startsWith("下拉刷新 | Load 2 |"));
        // Dragging from 300 up to 60 scrolls the list, so a scroll is logged and the up reports
        // ScrollState UP.
        touch(v, 0, 300, 260, 220, 180, 140, 100, 60);
        assertTrue(f.log.startsWith("down, up STOP, down, scroll, up UP, "));
    }

    /** Through the fragment's AlphaInAnimationAdapter. */
    @Test
    public void rowsFadeInOnlyTheFirstTimeTheyShow() {
        ListView l = (ListView) show("").mAdapterView;
        // Waits for the first rows to finish fading in.
        idle(500);
        l.scrollListBy(400);
        // After scrolling 400 px, the top row has already shown, while the row just brought in at
        // the bottom still starts at alpha 0.
        String seen = l.getChildAt(0).getAlpha() + " " + l.getChildAt(l.getChildCount() - 1).getAlpha();
        idle(500);
        l.scrollListBy(-400);
        // Scrolling back shows the first row at alpha 1 at once, so a row that has already shown
        // is not faded again.
        assertEquals("1.0 0.0 1.0", seen + " " + l.getChildAt(0).getAlpha());
    }
}
