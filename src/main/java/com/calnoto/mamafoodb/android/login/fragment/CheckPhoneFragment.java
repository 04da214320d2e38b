/*
 * Verifies a phone number by SMS code. Tapping get-code checks the number format, disables the
 * button and runs GetVcodeTask; on R00000, getVcodeSuccess starts a 60 second countdown on the
 * button and registers a receiver that copies a six-digit code from an incoming SMS into the code
 * field. Submit validates both fields and runs CheckVCodeTask, posting LoginEvent on R00000 so the
 * listening activities react. The type argument only changes the submit label, and onDestroy
 * cancels the timer, receiver and both tasks.
 */
package com.calnoto.mamafoodb.android.login.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calnoto.lib.base.BaseFragment;
import com.calnoto.lib.itf.OnPostResultListener;
import com.calnoto.lib.util.ToastUtil;
import com.calnoto.lib.util.Tools;
import com.calnoto.lib.util.UIUtils;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.entity.CheckVcodeResult;
import com.calnoto.mamafoodb.entity.GetVcodeResult;
import com.calnoto.mamafoodb.event.LoginEvent;
import com.calnoto.mamafoodb.loader.CheckVCodeTask;
import com.calnoto.mamafoodb.loader.GetVcodeTask;
import com.calnoto.mamafoodb.util.ConfigUtils;
import com.calnoto.mamafoodb.util.UriUtil;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckPhoneFragment extends BaseFragment {

	private EditText et_vcode;
	private EditText et_phone;
	private TextView tv_get_vcode;

	/**
	 * The starting label in getVcodeSuccess is a separate literal 60, so both must change
	 * together.
	 */
	private final long countDownTime = 60*1000; //倒数时间60s
	private TextView tv_submit;
	private CountDownTimer timer;
	private MySmsReceiver mReceiver;
	private int type;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		// Needs arguments set before attach, as JoinUsActivity does with data 0; getInt gives 0
		// when the key is absent.
		type = b.getInt("data");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_check_phone, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		et_vcode = (EditText) view.findViewById(R.id.et_vcode);
		et_phone = (EditText) view.findViewById(R.id.et_phone);
		tv_get_vcode = (TextView) view.findViewById(R.id.tv_get_vcode);
		tv_submit = (TextView) view.findViewById(R.id.tv_submit);
		
		tv_get_vcode.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
		
		if(type == 0) //未申请
			tv_submit.setText("申请加入");
		else 
			tv_submit.setText("登录");
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			checkVCode();
			break;
		case R.id.tv_get_vcode:
			if (ConfigUtils.isMobileNumber(et_phone.getText().toString()
					.trim())) {
				// Disabled before the request so repeat taps can't start a second task; each
				// failure path turns it back on, and after success only the timer's onFinish does.
				tv_get_vcode.setClickable(false);
				getVcodeTask = new GetVcodeTask(new OnPostResultListener<GetVcodeResult>() {

					@Override
					public void onPostResult(GetVcodeResult result) {
						mProgressBar.dismiss();
						if (result != null) {
							if ("R00000".equals(result.code)) {
								getVcodeSuccess();
							} else {
								ToastUtil.toast(result.content);
								tv_get_vcode.setClickable(true);
							}
						} else {
							ToastUtil.toast("对不起,出错了~");
							tv_get_vcode.setClickable(true);
						}
					}
				});
				mProgressBar.show();
				getVcodeTask.execute(UriUtil.getVcode(et_phone.getText()
						.toString().trim()));
			} else {
				ToastUtil.toast(R.string.please_input_correct_phone);
			}

			break;

		default:
			break;
		}
	}

	private GetVcodeTask getVcodeTask;
	private CheckVCodeTask checkVCodeTask;

	private void checkVCode() {
		String phone = et_phone.getText().toString().trim();
		String vcode = et_vcode.getText().toString().trim();
		// Checks run in order: phone format first, then a non-empty code, and a request is sent
		// only when both pass.
		if (!ConfigUtils.isMobileNumber(phone)) {
			ToastUtil.toast(R.string.please_input_correct_phone);
		} else if (Tools.isEmpty(vcode)) {
			ToastUtil.toast("请输入验证码");
		} else {
			mProgressBar.show();
			checkVCodeTask = new CheckVCodeTask(new OnPostResultListener<CheckVcodeResult>() {

				@Override
				public void onPostResult(CheckVcodeResult result) {
					mProgressBar.dismiss();
					if (result != null) {
						if ("R00000".equals(result.code)) {
							// No navigation here; subscribers to LoginEvent, such as
							// JoinUsActivity and WelcomeActivity, decide what happens next.
							EventBus.getDefault().post(new LoginEvent());
						} else {
							ToastUtil.toast(result.content);
						}
					} else {
						ToastUtil.toast("对不起,出错了~");
					}
				}
			});
			checkVCodeTask.execute(UriUtil.getCheckVcode(phone, vcode));
		}
	}

	// 获取验证码成功 开始计时
	private void getVcodeSuccess() {
		// The button stays unclickable for the whole countdown, since only onFinish makes it
		// clickable again.
		tv_get_vcode.setText(60 + "");
		tv_get_vcode.setTextColor(UIUtils.getColor(R.color.black_gray));
		
		//短信广播拦截
		mReceiver = new MySmsReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Priority 1000 places this receiver early among ordered receivers of the SMS broadcast.
		filter.setPriority(1000);
		// Registered on the host activity, so it must be unregistered there, either when the
		// countdown ends or in onDestroy.
		baseActivity.registerReceiver(mReceiver, filter);

		timer = new CountDownTimer(countDownTime, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Shows whole seconds left; 42,500 ms remaining displays 42.
				tv_get_vcode.setText(millisUntilFinished / 1000 + "");
			}

			@Override
			public void onFinish() {
				tv_get_vcode.setClickable(true);
				tv_get_vcode.setTextColor(UIUtils.getColor(R.color.app_orange));
				tv_get_vcode.setText(UIUtils.getString(R.string.get_vcode));
				// Nulling after unregistering lets onDestroy skip a second unregister, which would
				// throw for a receiver no longer registered.
				if (mReceiver != null) {
					baseActivity.unregisterReceiver(mReceiver);
					mReceiver = null;
				}
			}
		};
		timer.start();
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			// Cancelled so onTick and onFinish don't touch views after the fragment is destroyed.
			timer.cancel();
			timer = null;
		}
		if (mReceiver != null) {
			baseActivity.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		if(getVcodeTask != null)
			getVcodeTask.cancel(true);
		if(checkVCodeTask != null)
			checkVCodeTask.cancel(true);
		
		super.onDestroy();
	}

	/*--- 短信广播拦截 ---*/
	private class MySmsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			Object myOBJpdus[] = null;
			SmsMessage mSmsMsg = null;
			if (bundle != null) {
				myOBJpdus = (Object[]) bundle.get("pdus"); // 解析短信返回一个byte构成的pdus
				if (myOBJpdus != null) {
					// Only the first PDU is decoded into the message.
					mSmsMsg = SmsMessage.createFromPdu((byte[]) myOBJpdus[0]); // PDU方式创建消息
					if (mSmsMsg != null) {
						String content = mSmsMsg.getDisplayMessageBody(); // 获取消息内容
						// Only messages whose body contains 验证码 are searched for a code.
						if (!TextUtils.isEmpty(content)&& content.contains("验证码")) {
							// 正则表达式，用来从内容中找出6位数字验证码
							String regEx = "\\d{6}";
							Pattern p = Pattern.compile(regEx);
							Matcher m = p.matcher(content);
							// find takes the first run of six digits: a body holding 验证码 123456
							// yields 123456, and a seven-digit run 1234567 yields 123456.
							if (m.find()) {
								et_vcode.setText(m.group());
							}
						}
					}
				}
			}
		}

	}

}
