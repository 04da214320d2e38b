/*
 * Launch screen that refreshes online config and checks for updates, then routes by stored state.
 * With no cookie it goes to the welcome screen. A cookie with user status 0 or 3, or a first-open
 * flag, leads to the join-us flow. Otherwise it goes to the home page.
 */
package com.calnoto.mamafoodb.android;

import android.os.Bundle;

import com.calnoto.lib.base.BaseActivity;
import com.calnoto.lib.base.PageName;
import com.calnoto.lib.util.Tools;
import com.calnoto.mamafoodb.android.home.HomePageActivity;
import com.calnoto.mamafoodb.android.login.JoinUsActivity;
import com.calnoto.mamafoodb.android.login.WelcomeActivity;
import com.calnoto.mamafoodb.entity.User;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

@PageName(value = "闪屏界面")
public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.updateOnlineConfig(this);
		// false lets the update check run on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		if (Tools.isEmpty(AppApplication.getInstance().iSharedPreferencesFactory.getCookie())) {
			//未登陆过
			goToOthersF(WelcomeActivity.class);
		} else {
			//已经登陆过
			User info = AppApplication.getInstance().iSharedPreferencesFactory.getUser();
			// Either status value or the first-open flag alone is enough to send a logged-in user
			// to the join-us flow.
			if (info.status == 0 || info.status == 3
					|| AppApplication.getInstance().iSharedPreferencesFactory.isFirstOpen()) {
				//表示没有填写完基本信息
				goToOthersF(JoinUsActivity.class);
			} else {
				//表示已经填写完信息
				goToOthersF(HomePageActivity.class);
			}
		}

	}
}
