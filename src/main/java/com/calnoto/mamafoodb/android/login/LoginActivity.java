/*
 * Hosts the login flow. onCreate places a CheckPhoneFragment, given the argument data = 1, into
 * the container and registers on the default EventBus. A LoginEvent delivered on the main thread
 * then opens JoinUsActivity. onDestroy unregisters, so the bus stops delivering to the destroyed
 * activity.
 */
package com.calnoto.mamafoodb.android.login;

import android.os.Bundle;

import com.calnoto.lib.base.BaseActivity;
import com.calnoto.lib.base.PageName;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.android.login.fragment.CheckPhoneFragment;
import com.calnoto.mamafoodb.event.LoginEvent;

import de.greenrobot.event.EventBus;

/**
 * 登录
 */
@PageName("登录")
public class LoginActivity extends BaseActivity {

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTitle(R.string.title_login);
		super.onCreate(savedInstanceState);
		Bundle b = new Bundle();
		CheckPhoneFragment mFragment = new CheckPhoneFragment();
		b.putInt("data", 1);
		mFragment.setArguments(b);
		replaceFragment(R.id.container, mFragment, false);
		// Registered only after the fragment is placed. This pairs with the unregister in
		// onDestroy, which must not be skipped or the bus keeps a reference to this activity.
		EventBus.getDefault().register(this);
	}

	/**
	 * Logged in: JoinUsActivity routes by the user's status.
	 */
	public void onEventMainThread(LoginEvent event) {
		goToOthersF(JoinUsActivity.class);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
