package com.calnoto.lib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.calnoto.lib.view.observablescrollview.ObservableListView;
import com.calnoto.lib.view.refresh.base.PullToRefreshBase;

public class PullToRefreshObservableListView extends PullToRefreshBase<ObservableListView> {

    public PullToRefreshObservableListView(Context context) {
        super(context);
    }

    public PullToRefreshObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ObservableListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ObservableListView(context, attrs);
    }
}
