/*
 * Loader given a URL and param map at construction that requests them and parses the reply as
 * WeekDishListResult. Its extra object slot is null.
 */
package com.calnoto.mamafoodb.loader;

import android.content.Context;

import com.calnoto.lib.base.BaseAsyncTaskLoader;
import com.calnoto.mamafoodb.entity.WeekDishListResult;

import java.util.Map;

public class WeekDishListLoader extends BaseAsyncTaskLoader<WeekDishListResult> {

    public WeekDishListLoader(Context context, String url, Map<String, String> params) {
        super(context, url, params, null);
    }

    @Override
    public WeekDishListResult loadInBackground() {
        return mDataUtil.getJsonResult(url, params, WeekDishListResult.class);
    }
}
