/*
 * Entry screen that sends the user to registration (JoinUsActivity) or to LoginActivity. On create
 * it subscribes to EventBus and restarts loader 0, a BusinessCountLoader, whose result fills the
 * member-count line through loadFinished. Any LoginEvent finishes this screen, so a login
 * completed on another screen also closes it.
 */
package com.calnoto.mamafoodb.android.login;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoto.lib.android.MyApplication;
import com.calnoto.lib.base.BaseLoadActivity;
import com.calnoto.lib.base.PageName;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.entity.BusinessCountResult;
import com.calnoto.mamafoodb.event.LoginEvent;
import com.calnoto.mamafoodb.loader.BusinessCountLoader;

import de.greenrobot.event.EventBus;

@PageName("登陆注册")
public class WelcomeActivity extends BaseLoadActivity<BusinessCountResult>{

	private ImageView iv_pic;
	private TextView tv_mom_count;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_welcome);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTitle(R.string.title_welcome);
		super.onCreate(savedInstanceState);
		initView();
		EventBus.getDefault().register(this);
		//获取妈妈菜数量
		getSupportLoaderManager().restartLoader(0, null, this);
	}
	
	public void onEventMainThread(LoginEvent event) {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initView() {
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		// Height is screen width times 480/720, a 3:2 ratio; a 1080 px wide screen gives
		// 1080*480/720 = 720 px. Multiplying before dividing keeps integer division from cutting
		// 480/720 to 0.
		iv_pic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (MyApplication.getInstance().screenWidth*480)/720));
		findViewById(R.id.rl_register).setOnClickListener(this);
		findViewById(R.id.tv_login).setOnClickListener(this);
		tv_mom_count = (TextView) findViewById(R.id.tv_mom_count);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_register:
			goToOthers(JoinUsActivity.class);
			break;
		case R.id.tv_login:
			goToOthers(LoginActivity.class);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void loadFinished(int loaderId, BusinessCountResult result) {
		// A null result or any code but R00000 leaves the count text as the layout set it.
		if(result != null && "R00000".equals(result.code)){
			tv_mom_count.setText("已有"+result.data.business_count+"位妈妈加入我们");
		}
	}

	@Override
	public Loader<BusinessCountResult> onCreateLoader(int id, Bundle args) {
		// The id and args are ignored; every loader id gets a BusinessCountLoader.
		return new BusinessCountLoader(this);
	}
	
	@Override
	public boolean isShowBackButton() {
		return false;
	}
	
}
