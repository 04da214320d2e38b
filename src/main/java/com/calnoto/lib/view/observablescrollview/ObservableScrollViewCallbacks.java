/*
 * Receives scroll offsets or deltas, touch-down events, and the final scroll direction once touch
 * ends.
 */
package com.calnoto.lib.view.observablescrollview;

public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onScrollChanged(int deltaX, int deltaY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
