/*
 * Loader that calls postJsonResult rather than getJsonResult, sending the given object along with
 * the URL and param map. It parses the reply as a bare BaseEntity.
 */
package com.calnoto.mamafoodb.loader;

import android.content.Context;

import com.calnoto.lib.base.BaseAsyncTaskLoader;
import com.calnoto.mamafoodb.entity.BaseEntity;

import java.util.Map;

public class SubmitReplyLoader extends BaseAsyncTaskLoader<BaseEntity> {

    public SubmitReplyLoader(Context context, String url, Map<String, String> params, Object o) {
        super(context, url, params, o);
    }

    @Override
    public BaseEntity loadInBackground() {
        return mDataUtil.postJsonResult(url, params, obj, BaseEntity.class);
    }
}
