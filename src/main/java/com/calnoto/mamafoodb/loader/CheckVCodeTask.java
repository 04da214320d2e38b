/*
 * Checks a verification code at the URL given as the first argument, using the shared base params
 * rather than the task's own params field. On a successful reply it saves the returned user to
 * preferences before returning the result.
 */
package com.calnoto.mamafoodb.loader;

import com.calnoto.lib.base.BaseAsyncTask;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.itf.OnPostResultListener;
import com.calnoto.mamafoodb.android.AppApplication;
import com.calnoto.mamafoodb.entity.CheckVcodeResult;
import com.calnoto.mamafoodb.entity.User;

public class CheckVCodeTask extends BaseAsyncTask<CheckVcodeResult> {

    public CheckVCodeTask(OnPostResultListener<CheckVcodeResult> listener) {
        super(listener);
    }

    @Override
    protected CheckVcodeResult doInBackground(String... params) {
        CheckVcodeResult vcodeResult = mDataUtil.getJsonResult(params[0], BaseParams.getInstance().getBaseParams(), CheckVcodeResult.class);
        // Only code "R00000" counts as success. A null result or any other code skips the save,
        // and the result is still returned to the listener.
        if (vcodeResult != null && "R00000".equals(vcodeResult.code)) {
            User user = vcodeResult.data.user;
            AppApplication.getInstance().iSharedPreferencesFactory.saveUser(user);
        }
        return vcodeResult;
    }
}
