package com.calnoto.lib.view.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that reports its scrolling to ObservableScrollViewCallbacks: the scroll position, a
 * finger going down, and the direction of the gesture when it ends.
 */
public class ObservableListView extends ListView {
    private ObservableScrollViewCallbacks mCallbacks;
    private ScrollState mScrollState = ScrollState.STOP;
    private int mPrevScrollY;
    private boolean mFirstScroll;
    private boolean mDragging;

    private OnScrollListener mScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            onScrollChanged();
        }
    };

    public ObservableListView(Context context) {
        super(context);
        super.setOnScrollListener(mScrollListener);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(mScrollListener);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        mCallbacks = listener;
    }

    /**
     * scrollY counts every row above the first visible one at that row's height.
     */
    private void onScrollChanged() {
        if (mCallbacks == null || getChildCount() == 0) {
            return;
        }
        View firstChild = getChildAt(0);
        int firstPosition = getFirstVisiblePosition();
        int offsetY = -firstChild.getTop();
        int scrollY = firstPosition * firstChild.getHeight() + offsetY;
        mCallbacks.onScrollChanged(scrollY, mFirstScroll, mDragging);
        mCallbacks.onScrollChanged(firstPosition, offsetY, mFirstScroll, mDragging);
        mFirstScroll = false;
        if (mPrevScrollY < scrollY) {
            mScrollState = ScrollState.UP;
        } else if (scrollY < mPrevScrollY) {
            mScrollState = ScrollState.DOWN;
        }
        mPrevScrollY = scrollY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCallbacks != null) {
            switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mFirstScroll = mDragging = true;
                mScrollState = ScrollState.STOP;
                mCallbacks.onDownMotionEvent();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mCallbacks.onUpOrCancelMotionEvent(mScrollState);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
