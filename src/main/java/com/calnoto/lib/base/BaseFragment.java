package com.calnoto.lib.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calnoto.lib.view.widget.LoadingDialog;

/**
 * A fragment of a BaseActivity, sharing its progress dialog.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
	protected BaseActivity baseActivity;
	protected LoadingDialog mProgressBar;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		baseActivity = (BaseActivity) context;
		mProgressBar = baseActivity.mProgressBar;
	}

	@Override
	public void onClick(View v) {
	}
}
