/*
 * Loader that requests the fixed business-count address from UriUtil with the shared base params.
 * It takes no URL or params from its caller and parses the reply as BusinessCountResult.
 */
package com.calnoto.mamafoodb.loader;

import android.content.Context;

import com.calnoto.lib.base.BaseAsyncTaskLoader;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.mamafoodb.entity.BusinessCountResult;
import com.calnoto.mamafoodb.util.UriUtil;

public class BusinessCountLoader extends BaseAsyncTaskLoader<BusinessCountResult> {

    public BusinessCountLoader(Context context) {
        super(context);
    }

    @Override
    public BusinessCountResult loadInBackground() {
        return mDataUtil.getJsonResult(UriUtil.getBusinessCount(),BaseParams.getInstance().getBaseParams(), BusinessCountResult.class);
    }
}
