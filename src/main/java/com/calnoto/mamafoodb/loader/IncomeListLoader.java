/*
 * Loader typed for IncomeListResult, built from a context alone with no URL or params.
 */
package com.calnoto.mamafoodb.loader;

import android.content.Context;

import com.calnoto.lib.base.BaseAsyncTaskLoader;
import com.calnoto.mamafoodb.entity.IncomeListResult;

public class IncomeListLoader extends BaseAsyncTaskLoader<IncomeListResult>{

    public IncomeListLoader(Context context) {
        super(context);
    }

    @Override
    public IncomeListResult loadInBackground() {
        return null;
    }
}
