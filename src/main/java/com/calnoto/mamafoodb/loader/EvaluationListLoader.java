/*
 * Loader given a URL and param map at construction that requests them in the background and parses
 * the reply as EvaluationListResult. It passes null for the extra object slot.
 */
package com.calnoto.mamafoodb.loader;

import android.content.Context;

import com.calnoto.lib.base.BaseAsyncTaskLoader;
import com.calnoto.mamafoodb.entity.EvaluationListResult;

import java.util.Map;

public class EvaluationListLoader extends BaseAsyncTaskLoader<EvaluationListResult> {

    public EvaluationListLoader(Context context, String url, Map<String, String> params) {
        super(context, url, params, null);
    }

    @Override
    public EvaluationListResult loadInBackground() {
        return mDataUtil.getJsonResult(url, params, EvaluationListResult.class);
    }
}
