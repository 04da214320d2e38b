/*
 * Shows an income page: a header sized from the screen width, a link to the bank-card page, and a
 * list filled through BaseListActivity. getDatas restarts loader 0, and onCreateLoader supplies an
 * IncomeListLoader. loadFinished does not read the result; it passes seven newly constructed
 * Income objects to setDatas, and IncomeListAdapter renders them. Pull-to-refresh is turned off
 * once creation has finished.
 */
package com.calnoto.mamafoodb.android.home;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoto.lib.android.MyApplication;
import com.calnoto.lib.base.BaseListActivity;
import com.calnoto.lib.base.BaseListAdapter;
import com.calnoto.lib.base.PageName;
import com.calnoto.lib.view.refresh.base.PullToRefreshBase;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.adapter.IncomeListAdapter;
import com.calnoto.mamafoodb.entity.Income;
import com.calnoto.mamafoodb.entity.IncomeListResult;
import com.calnoto.mamafoodb.loader.IncomeListLoader;

import java.util.ArrayList;

/**
 * 收入管理
 */
@PageName(value = "收入管理")
public class IncomeManagerActivity extends BaseListActivity<Income, IncomeListResult> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_manager);
        initView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Set in onPostCreate, after onCreate has run setContentView, so the list view exists
        // before its pull-to-refresh mode is turned off.
        mAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected BaseListAdapter<Income> getAdapter() {
        return new IncomeListAdapter(this);
    }

    @Override
    protected void getDatas() {
        // restartLoader discards any earlier loader for id 0, so every call builds a new
        // IncomeListLoader through onCreateLoader.
        getSupportLoaderManager().restartLoader(0, null, this);
    }

    //*****************下面是初始化View********************//
    private void initView() {
        // The back arrow is wired here and handled by onClick, which finishes the activity.
        findViewById(R.id.title_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.title_income_manager);
        // The height keeps a 314:720 ratio to the screen width. Multiplying
        // before dividing keeps integer precision, for example 1080 * 314 / 720 = 471 px.
        findViewById(R.id.rl_gross_income).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MyApplication.getInstance().screenWidth * 314 / 720));
        findViewById(R.id.rl_my_bank_card).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_my_bank_card:
                goToOthers(MyBankCardActivity.class);
                break;
        }
    }

    @Override
    protected void loadFinished(int action, IncomeListResult result) {
        // The result argument is not used. The list always receives seven empty Income entries for
        // the adapter to render.
        final ArrayList<Income> datas = new ArrayList<Income>();
        datas.add(new Income());
        datas.add(new Income());
        datas.add(new Income());
        datas.add(new Income());
        datas.add(new Income());
        datas.add(new Income());
        datas.add(new Income());
        setDatas(datas);
    }

    @Override
    public Loader<IncomeListResult> onCreateLoader(int action, Bundle bundle) {
        return new IncomeListLoader(this);
    }
}
