/*
 * Refetches user info from the fixed UriUtil address with the shared base params and ignores any
 * arguments passed to the task. On success it overwrites the saved user in preferences, so later
 * getUser calls return the new record. The full result is returned either way.
 */
package com.calnoto.mamafoodb.loader;

import com.calnoto.lib.base.BaseAsyncTask;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.itf.OnPostResultListener;
import com.calnoto.mamafoodb.android.AppApplication;
import com.calnoto.mamafoodb.entity.UserInfoResult;
import com.calnoto.mamafoodb.util.UriUtil;

public class UpdateUserInfoTask extends BaseAsyncTask<UserInfoResult> {
    public UpdateUserInfoTask(OnPostResultListener<UserInfoResult> listener) {
        super(listener);
    }

    @Override
    protected UserInfoResult doInBackground(String... params) {
        UserInfoResult userInfoResult = mDataUtil.getJsonResult(UriUtil.getUpdateUserInfo(),
                BaseParams.getInstance().getBaseParams(), UserInfoResult.class);
        // Uses the same "R00000" success test as CheckVCodeTask. A null result or any other code
        // leaves the saved user unchanged.
        if (userInfoResult != null && "R00000".equals(userInfoResult.code)) {
            AppApplication.getInstance().iSharedPreferencesFactory.saveUser(userInfoResult.data.user);
        }
        return userInfoResult;
    }
}
