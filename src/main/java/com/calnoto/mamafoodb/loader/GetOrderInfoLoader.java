/*
 * Loader given a URL and param map at construction that requests them and parses the reply as
 * OrderInfoResult. Its extra object slot is null.
 */
package com.calnoto.mamafoodb.loader;

import android.content.Context;

import com.calnoto.lib.base.BaseAsyncTaskLoader;
import com.calnoto.mamafoodb.entity.OrderInfoResult;

import java.util.Map;

public class GetOrderInfoLoader extends BaseAsyncTaskLoader<OrderInfoResult> {

    public GetOrderInfoLoader(Context context, String url, Map<String, String> params) {
        super(context, url, params, null);
    }

    @Override
    public OrderInfoResult loadInBackground() {
        return mDataUtil.getJsonResult(url, params, OrderInfoResult.class);
    }
}
