/*
 * Shows the activity_my_bank_card layout under the my-bank-card title. The title is set before
 * super.onCreate runs.
 */
package com.calnoto.mamafoodb.android.home;

import android.os.Bundle;

import com.calnoto.lib.base.BaseActivity;
import com.calnoto.lib.base.PageName;
import com.calnoto.mamafoodb.R;

/**
 * 我的银行卡
 */
@PageName(value = "我的银行卡")
public class MyBankCardActivity extends BaseActivity {

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_my_bank_card);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTitle(R.string.title_my_bank_card);
		super.onCreate(savedInstanceState);
	}
}
