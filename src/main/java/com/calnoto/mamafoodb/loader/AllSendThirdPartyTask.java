/*
 * Requests the URL given as the first varargs argument with the task's params field, not with the
 * varargs, and parses the reply as a bare BaseEntity.
 */
package com.calnoto.mamafoodb.loader;

import com.calnoto.lib.base.BaseAsyncTask;
import com.calnoto.lib.itf.OnPostResultListener;
import com.calnoto.mamafoodb.entity.BaseEntity;

public class AllSendThirdPartyTask extends BaseAsyncTask<BaseEntity> {
    public AllSendThirdPartyTask(OnPostResultListener<BaseEntity> listener) {
        super(listener);
    }

    @Override
    protected BaseEntity doInBackground(String... params) {
        return mDataUtil.getJsonResult(params[0], this.params, BaseEntity.class);
    }
}
