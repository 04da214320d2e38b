/*
 * A vertical LinearLayout that puts a zero-height header above a scrolling view made by the
 * subclass, and turns a downward drag at the view's top into a refresh request.
 * onInterceptTouchEvent takes over a gesture once the finger has moved down past the touch slop
 * while the view can't scroll up. onTouchEvent then sizes the header to half the finger's travel
 * and picks the pull or release label by comparing that height with mThreshold. Lifting past the
 * threshold enters REFRESHING, holds the header open and calls the listener. All touches are
 * ignored until the caller calls onRefreshComplete.
 */
package com.calnoto.lib.view.refresh.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.calnoto.lib.util.DensityUtil;

/**
 * A header above a refreshable view. Pulling down while the view is at its top opens the header;
 * releasing past the threshold calls the refresh listener, and onRefreshComplete closes it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * DISABLED makes both touch handlers return false, so every event goes to the children as if
     * this layout were a plain container.
     */
    public enum Mode {
        /**
         * No pulling.
         */
        DISABLED,
        /**
         * Pulling down from the top refreshes.
         */
        PULL_FROM_START
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase<?> refreshView);
    }

    /**
     * mState changes only through setState. REFRESHING is the state that blocks pulling, through
     * isPullable.
     */
    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /**
     * The header opens by half the finger's travel.
     */
    private static final float FRICTION = 2.0f;
    /**
     * Converted to pixels once in the constructor; because of FRICTION the finger must travel
     * twice mThreshold, e.g. 240 px for a 120 px threshold.
     */
    private static final int THRESHOLD_DIP = 60;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private Mode mMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener mOnRefreshListener;
    private int mTouchSlop;
    /**
     * Also the height the header keeps while REFRESHING.
     */
    private int mThreshold;
    /**
     * Set on ACTION_DOWN by both handlers, so the pull distance includes the slop the finger
     * crossed before dragging began.
     */
    private float mInitialY;
    private boolean mIsBeingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = DensityUtil.dip2px(context, THRESHOLD_DIP);
        mHeaderLayout = new LoadingLayout(context);
        // Added first with height 0, so the header sits above the refreshable view and stays
        // hidden until a pull sets its height.
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Runs inside the superclass constructor, so createRefreshableView must not rely on fields
        // that the subclass initialises itself.
        mRefreshableView = createRefreshableView(context, attrs);
        // The id under which a ListFragment looks for its list.
        mRefreshableView.setId(android.R.id.list);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return mHeaderLayout;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Collapses the header and leaves REFRESHING, which makes the view pullable again; called in
     * another state it just collapses the header.
     */
    public void onRefreshComplete() {
        setState(State.RESET);
    }

    /**
     * True while the refreshable view can't scroll further up.
     */
    protected boolean isReadyForPull() {
        // canScrollVertically(-1) is false once the content can't move further down, i.e. the list
        // shows its first row at the top.
        return !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isPullable() {
        return mMode != Mode.DISABLED && mState != State.REFRESHING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullable()) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mInitialY = event.getY();
            mIsBeingDragged = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // Only downward movement counts: the difference must be positive and above the slop,
            // and the view must already be at its top.
            if (!mIsBeingDragged && event.getY() - mInitialY > mTouchSlop && isReadyForPull()) {
                mIsBeingDragged = true;
            }
            break;
        default:
            mIsBeingDragged = false;
            break;
        }
        // Returning true takes the gesture from the child, which then gets a cancel; the remaining
        // events of the gesture go to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullable()) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mInitialY = event.getY();
            // A down that reaches here was not taken by any child; returning false when not at the
            // top means no more events of this gesture arrive.
            mIsBeingDragged = isReadyForPull();
            return mIsBeingDragged;
        case MotionEvent.ACTION_MOVE:
            if (mIsBeingDragged) {
                // E.g. a finger 250 px below its down point opens the header 125 px; moving above
                // the down point clamps to 0 instead of a negative height.
                int distance = (int) Math.max(0, (event.getY() - mInitialY) / FRICTION);
                setHeaderHeight(distance);
                // Re-evaluated on every move, so pulling back under the threshold returns the
                // label to the pull text.
                setState(distance >= mThreshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (mIsBeingDragged) {
                mIsBeingDragged = false;
                // A cancel never refreshes, even when the header is past the threshold; it
                // collapses like a short pull.
                if (mState == State.RELEASE_TO_REFRESH && event.getAction() == MotionEvent.ACTION_UP) {
                    setState(State.REFRESHING);
                    if (mOnRefreshListener != null) {
                        // The state is already REFRESHING here, so a listener that calls
                        // onRefreshComplete at once collapses the header straight away.
                        mOnRefreshListener.onRefresh(this);
                    }
                } else {
                    setState(State.RESET);
                }
                return true;
            }
            break;
        }
        return false;
    }

    private void setState(State state) {
        mState = state;
        switch (state) {
        case RESET:
            setHeaderHeight(0);
            mHeaderLayout.reset();
            break;
        case PULL_TO_REFRESH:
            mHeaderLayout.reset();
            break;
        case RELEASE_TO_REFRESH:
            mHeaderLayout.releaseToRefresh();
            break;
        case REFRESHING:
            // The header is held at exactly the threshold height, whatever height the pull had
            // reached.
            setHeaderHeight(mThreshold);
            mHeaderLayout.refreshing();
            break;
        }
    }

    private void setHeaderHeight(int height) {
        // The cast holds because the constructor added the header with LinearLayout.LayoutParams.
        LayoutParams params = (LayoutParams) mHeaderLayout.getLayoutParams();
        params.height = height;
        mHeaderLayout.setLayoutParams(params);
    }
}
