/*
 * Only inflates the wait-review layout; the fragment has no listeners or data of its own.
 */
package com.calnoto.mamafoodb.android.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnoto.lib.base.BaseFragment;
import com.calnoto.mamafoodb.R;

/**
 * 等待审核
 */
public class WaitReviewFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_wait_review, container, false);
	}
}
