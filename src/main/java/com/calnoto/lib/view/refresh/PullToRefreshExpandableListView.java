package com.calnoto.lib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.calnoto.lib.view.refresh.base.PullToRefreshBase;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ExpandableListView(context, attrs);
    }
}
