/*
 * Requests the URL given as the first argument with the task's params field and parses the reply
 * as a bare BaseEntity.
 */
package com.calnoto.mamafoodb.loader;

import com.calnoto.lib.base.BaseAsyncTask;
import com.calnoto.lib.itf.OnPostResultListener;
import com.calnoto.mamafoodb.entity.BaseEntity;

public class GotoDistributionTask extends BaseAsyncTask<BaseEntity> {
    public GotoDistributionTask(OnPostResultListener<BaseEntity> listener) {
        super(listener);
    }

    @Override
    protected BaseEntity doInBackground(String... params) {
        return mDataUtil.getJsonResult(params[0], this.params, BaseEntity.class);
    }
}
