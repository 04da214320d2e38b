package com.calnoto.lib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.calnoto.lib.view.refresh.base.PullToRefreshBase;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }
}
