package com.calnoto.lib.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.calnoto.lib.R;
import com.calnoto.lib.util.Tools;
import com.calnoto.lib.view.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Sets the content through setContentView(), then takes the layout's toolbar as the action bar,
 * shows the title in the view title and goes back on title_back.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
	protected Toolbar mToolBar;
	protected TextView mTitle;
	protected LoadingDialog mProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgressBar = new LoadingDialog(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			initIntentData(extras);
		}
		setContentView();
		initTitleBar();
	}

	/**
	 * Subclasses set their layout here.
	 */
	public void setContentView() {
	}

	/**
	 * Called with the intent's extras, when there are any, before the content is set.
	 */
	protected void initIntentData(Bundle bundle) {
	}

	public boolean isShowBackButton() {
		return true;
	}

	private void initTitleBar() {
		mToolBar = (Toolbar) findViewById(R.id.toolbar);
		if (mToolBar != null) {
			setSupportActionBar(mToolBar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		mTitle = (TextView) findViewById(R.id.title);
		if (mTitle != null) {
			mTitle.setText(getTitle());
		}
		View back = findViewById(R.id.title_back);
		if (back != null) {
			back.setVisibility(isShowBackButton() ? View.VISIBLE : View.GONE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getPageName());
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd(getPageName());
		super.onPause();
	}

	/**
	 * The @PageName of the class, else its simple name.
	 */
	private String getPageName() {
		PageName pageName = getClass().getAnnotation(PageName.class);
		return pageName == null ? getClass().getSimpleName() : pageName.value();
	}

	@Override
	protected void onDestroy() {
		mProgressBar.dismiss();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	public void goToOthers(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void goToOthers(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Starts the activity and closes this one.
	 */
	public void goToOthersF(Class<?> cls) {
		goToOthers(cls);
		finish();
	}

	/**
	 * Opens the dialer with the number.
	 */
	public void goToCall(String phone) {
		if (!Tools.isEmpty(phone)) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
		}
	}

	public void replaceFragment(int containerId, Fragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(containerId, fragment);
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
}
