/*
 * Loader given a URL and param map at construction that requests them and parses the reply as
 * OrderListResult. Its extra object slot is null.
 */
package com.calnoto.mamafoodb.loader;

import android.content.Context;

import com.calnoto.lib.base.BaseAsyncTaskLoader;
import com.calnoto.mamafoodb.entity.OrderListResult;

import java.util.Map;

public class OrderListLoader extends BaseAsyncTaskLoader<OrderListResult> {

    public OrderListLoader(Context context, String url, Map<String, String> params) {
        super(context, url, params, null);
    }

    @Override
    public OrderListResult loadInBackground() {
        return mDataUtil.getJsonResult(url, params, OrderListResult.class);
    }
}
