/*
 * Picks which join step this screen shows from whether the app reports a logged-in user. When
 * logged in, an UpdateUserInfoTask runs behind a progress dialog and its result chooses the
 * wait-review fragment, the welcome fragment or a jump to HomePageActivity; a null result or an
 * unrecognised code toasts and finishes. When logged out, CheckPhoneFragment is shown with data 0
 * and the activity subscribes to EventBus, so the LoginEvent that fragment posts after a good code
 * brings control back through goToOthersF. onDestroy cancels the task and unregisters.
 */
package com.calnoto.mamafoodb.android.login;

import android.os.Bundle;
import android.view.View;

import com.calnoto.lib.base.BaseActivity;
import com.calnoto.lib.base.PageName;
import com.calnoto.lib.itf.OnPostResultListener;
import com.calnoto.lib.util.ToastUtil;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.android.AppApplication;
import com.calnoto.mamafoodb.android.home.HomePageActivity;
import com.calnoto.mamafoodb.android.login.fragment.CheckPhoneFragment;
import com.calnoto.mamafoodb.android.login.fragment.WaitReviewFragment;
import com.calnoto.mamafoodb.android.login.fragment.WelcomeOpenFragment;
import com.calnoto.mamafoodb.entity.User;
import com.calnoto.mamafoodb.entity.UserInfoResult;
import com.calnoto.mamafoodb.event.LoginEvent;
import com.calnoto.mamafoodb.loader.UpdateUserInfoTask;
import com.calnoto.mamafoodb.view.widget.JoinStatusBar;

import de.greenrobot.event.EventBus;

@PageName("加入妈妈菜")
public class JoinUsActivity extends BaseActivity {
	private JoinStatusBar statusBar;
	private UpdateUserInfoTask updateUserInfoTask;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_join_us);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTitle(R.string.title_join_us);
		super.onCreate(savedInstanceState);
		initView();
		
		// The login check is made once, in onCreate, so the branch is fixed for the life of this
		// instance.
		if(AppApplication.getInstance().isLogin()){
			//登录状态
			updateUserInfoTask = new UpdateUserInfoTask(new OnPostResultListener<UserInfoResult>() {

				@Override
				public void onPostResult(UserInfoResult result) {
					mProgressBar.dismiss();
					// Shown before the result is inspected, so the container is visible whichever
					// branch follows.
					findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
					if (result != null) {
						if ("R00000".equals(result.code)) {
							User mUser = result.data.user;
							/**
							 * 状态为0或3时显示等待审核, 其余状态进入欢迎页或首页
							 */
							if (mUser.status == 0 || mUser.status == 3) {
								statusBar.setStatus(1);
								//等待审核
								WaitReviewFragment mFragment = new WaitReviewFragment();
								replaceFragment(R.id.container, mFragment, false);
							} else {
								//引导欢迎页面
								if(AppApplication.getInstance().iSharedPreferencesFactory.isFirstOpen()){
									statusBar.setStatus(2);
									WelcomeOpenFragment mFragment = new WelcomeOpenFragment();
									replaceFragment(R.id.container, mFragment, false);
								}else{
									goToOthersF(HomePageActivity.class);
								}
							}

						} else {
							ToastUtil.toast("对不起,出错了~");
							// Any code other than R00000 ends the screen after the toast, as a
							// null result does below.
							finish();
						}
					} else {
						ToastUtil.toast("对不起,出错了~");
						finish();
					}

				}
			});
			mProgressBar.show();
			updateUserInfoTask.execute();
		}else{
			//未登录状态
			findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
			statusBar.setStatus(0);
			Bundle b = new Bundle();
			CheckPhoneFragment mFragment = new CheckPhoneFragment();
			b.putInt("data", 0);
			mFragment.setArguments(b);
			replaceFragment(R.id.container, mFragment, false);
			// Subscribed so the LoginEvent posted by CheckPhoneFragment reaches onEventMainThread.
			EventBus.getDefault().register(this);
		}

	}

	/**
	 * Delivered on the main thread for each LoginEvent; it calls goToOthersF with this same class,
	 * so onCreate runs its login check again.
	 */
	public void onEventMainThread(LoginEvent event) {
		goToOthersF(JoinUsActivity.class);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (updateUserInfoTask != null)
			updateUserInfoTask.cancel(true);
		super.onDestroy();
	}

	private void initView() {
		statusBar = (JoinStatusBar) findViewById(R.id.statusBar);
		// Hidden until onCreate decides what to show; each branch of onCreate sets it visible
		// again.
		findViewById(R.id.ll_container).setVisibility(View.GONE);
	}

}
