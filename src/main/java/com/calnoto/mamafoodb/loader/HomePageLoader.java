/*
 * Loader given a URL and param map at construction that requests them and parses the reply as
 * HomePageResult. Its extra object slot is null.
 */
package com.calnoto.mamafoodb.loader;

import android.content.Context;

import com.calnoto.lib.base.BaseAsyncTaskLoader;
import com.calnoto.mamafoodb.entity.HomePageResult;

import java.util.Map;

public class HomePageLoader extends BaseAsyncTaskLoader<HomePageResult> {

    public HomePageLoader(Context context, String url, Map<String, String> params) {
        super(context, url, params, null);
    }

    @Override
    public HomePageResult loadInBackground() {
        return mDataUtil.getJsonResult(url, params, HomePageResult.class);
    }
}
