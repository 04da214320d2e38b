/*
 * Requests the URL given as the first argument with the task's params field and parses the reply
 * as UpdateOpenStatusResult, whose data carries the new status.
 */
package com.calnoto.mamafoodb.loader;

import com.calnoto.lib.base.BaseAsyncTask;
import com.calnoto.lib.itf.OnPostResultListener;
import com.calnoto.mamafoodb.entity.UpdateOpenStatusResult;

public class UpdateOpenStatusTask extends BaseAsyncTask<UpdateOpenStatusResult> {

    public UpdateOpenStatusTask(final OnPostResultListener<UpdateOpenStatusResult> listener) {
        super(listener);
    }

    @Override
    protected UpdateOpenStatusResult doInBackground(String... params) {
        return mDataUtil.getJsonResult(params[0], this.params, UpdateOpenStatusResult.class);
    }
}
