/*
 * Inflates the welcome layout and sends clicks on its start button to this fragment's onClick. The
 * click stores the first-open flag as false in the app's preferences and then opens
 * HomePageActivity through the hosting activity.
 */
package com.calnoto.mamafoodb.android.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnoto.lib.base.BaseFragment;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.android.AppApplication;
import com.calnoto.mamafoodb.android.home.HomePageActivity;

/**
 * 审核通过后的欢迎页，开始营业后不再显示
 */
public class WelcomeOpenFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_welcome_open, container, false);
		// The fragment itself is the listener, so onClick must tell views apart by id.
		view.findViewById(R.id.tv_start).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_start:
			// Stored before leaving, so the flag is saved whatever the navigation does to this
			// screen.
			AppApplication.getInstance().iSharedPreferencesFactory.saveFirstOpen(false);
			baseActivity.goToOthersF(HomePageActivity.class);
			break;

		default:
			break;
		}
	}
}
