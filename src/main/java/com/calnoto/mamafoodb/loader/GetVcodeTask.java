/*
 * Requests the URL given as the first argument with the task's params field and parses the reply
 * as GetVcodeResult.
 */
package com.calnoto.mamafoodb.loader;

import com.calnoto.lib.base.BaseAsyncTask;
import com.calnoto.lib.itf.OnPostResultListener;
import com.calnoto.mamafoodb.entity.GetVcodeResult;

public class GetVcodeTask extends BaseAsyncTask<GetVcodeResult> {

    public GetVcodeTask(OnPostResultListener<GetVcodeResult> listener) {
        super(listener);
    }

    @Override
    protected GetVcodeResult doInBackground(String... params) {
        return mDataUtil.getJsonResult(params[0], this.params, GetVcodeResult.class);
    }
}
