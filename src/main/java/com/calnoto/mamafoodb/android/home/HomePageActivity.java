/*
 * Shows the home dashboard: each time the page resumes it hides the content container, shows the
 * progress bar and restarts loader 0. When loading finishes, the result is stored in the shared
 * `data` field and refreshView fills in the date, days in business, today's and tomorrow's lunch
 * and dinner order counts, the new-comment reminder and the toolbar action title. Tapping a meal
 * row opens OrderInfoActivity with a day index and a meal index. The toolbar action pauses or
 * resumes business through UpdateOpenStatusTask, and a successful update reloads the dashboard.
 * The click handlers read `data`, which is set only after a successful load.
 */
package com.calnoto.mamafoodb.android.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.calnoto.lib.android.MyApplication;
import com.calnoto.lib.base.BaseLoadActivity;
import com.calnoto.lib.base.PageName;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.itf.OnPostResultListener;
import com.calnoto.lib.util.ToastUtil;
import com.calnoto.lib.util.Tools;
import com.calnoto.lib.util.UIUtils;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.android.login.LoginActivity;
import com.calnoto.mamafoodb.entity.HomePageData;
import com.calnoto.mamafoodb.entity.HomePageResult;
import com.calnoto.mamafoodb.entity.UpdateOpenStatusResult;
import com.calnoto.mamafoodb.loader.HomePageLoader;
import com.calnoto.mamafoodb.loader.UpdateOpenStatusTask;
import com.calnoto.mamafoodb.util.ConfigUtils;
import com.calnoto.mamafoodb.util.UriUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 首页
 */
@PageName(value = "首页")
public class HomePageActivity extends BaseLoadActivity<HomePageResult> implements Toolbar.OnMenuItemClickListener {
    /**
     * Toolbar pause/resume action. It is captured in onCreateOptionsMenu so refreshView can change
     * its title to match the current open status.
     */
    private MenuItem menuItem;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_home);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.title_home_page);
        super.onCreate(savedInstanceState);
        initView();
        // Registered after super.onCreate and initView, so toolbar item clicks are routed to
        // onMenuItemClick below.
        mToolBar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_page, menu);
        menuItem = menu.findItem(R.id.action_open);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels an open-status request started by runUpdateOpenState. The field stays null until
        // the first such request is made.
        if (task != null)
            task.cancel(true);
        super.onDestroy();
    }

    /**
     * 首页
     */
    private TextView tv_date;
    private TextView tv_evaluate_remind;//评价
    private TextView tv_today_week_1;//周几
    private TextView tv_today_week_2;//周几
    private TextView tv_today_lunch_num;//几个订单
    private TextView tv_today_dinner_num;//几个订单
    private TextView tv_tomorrow_week_1;//周几
    private TextView tv_tomorrow_week_2;//周几
    private TextView tv_tomorrow_lunch_num;//几个订单
    private TextView tv_tomorrow_dinner_num;//几个订单
    private TextView tv_business_day;//营业天数

    /**
     * Binds the dashboard views and registers this activity as the click listener for the
     * clickable rows.
     */
    private void initView() {
        //设置点击listener
        findViewById(R.id.rl_check_update).setOnClickListener(this);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_business_day = (TextView) findViewById(R.id.tv_business_day);
        tv_evaluate_remind = (TextView) findViewById(R.id.tv_evaluate_remind);
        tv_today_week_1 = (TextView) findViewById(R.id.tv_today_week_1);
        tv_today_week_2 = (TextView) findViewById(R.id.tv_today_week_2);
        tv_today_lunch_num = (TextView) findViewById(R.id.tv_today_lunch_num);
        tv_today_dinner_num = (TextView) findViewById(R.id.tv_today_dinner_num);
        tv_tomorrow_week_1 = (TextView) findViewById(R.id.tv_tomorrow_week_1);
        tv_tomorrow_week_2 = (TextView) findViewById(R.id.tv_tomorrow_week_2);
        tv_tomorrow_lunch_num = (TextView) findViewById(R.id.tv_tomorrow_lunch_num);
        tv_tomorrow_dinner_num = (TextView) findViewById(R.id.tv_tomorrow_dinner_num);

        findViewById(R.id.rl_evaluation).setOnClickListener(this);
        findViewById(R.id.rl_week_dish_list).setOnClickListener(this);
        findViewById(R.id.rl_call).setOnClickListener(this);
        // The container stays hidden until loadFinished makes it visible, so empty views are not
        // shown while loading.
        findViewById(R.id.ll_container).setVisibility(View.GONE);

        findViewById(R.id.rl_today_lunch).setOnClickListener(this);
        findViewById(R.id.rl_today_dinner).setOnClickListener(this);
        findViewById(R.id.rl_tomorrow_lunch).setOnClickListener(this);
        findViewById(R.id.rl_tomorrow_dinner).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Every meal case encodes the same pair for OrderInfoActivity. "data" is 0 for today and 1
        // for tomorrow, and "info" is 0 for lunch and 1 for dinner. For example, tomorrow's dinner
        // sends data=1 and info=1. OrderInfoActivity reads these as days and meal_type.
        switch (v.getId()) {
            case R.id.title_back:
                goToOthersF(LoginActivity.class);
                break;
            case R.id.rl_today_lunch:
                // A zero count shows a toast instead of opening an empty order page. For example,
                // a today_in_week of 今天 gives "今天午餐没有订单".
                if (data.today_lunch == 0) {
                    ToastUtil.toast(data.today_in_week + "午餐没有订单");
                } else {
                    bundle.putInt("data", 0);
                    bundle.putInt("info", 0);
                    bundle.putString("week_str", data.today_in_week);
                    goToOthers(OrderInfoActivity.class, bundle);
                }

                break;
            case R.id.rl_today_dinner:
                if (data.today_dinner == 0) {
                    ToastUtil.toast(data.today_in_week + "晚餐没有订单");
                } else {
                    bundle.putString("week_str", data.today_in_week);
                    bundle.putInt("data", 0);
                    bundle.putInt("info", 1);
                    goToOthers(OrderInfoActivity.class, bundle);
                }
                break;
            case R.id.rl_tomorrow_lunch:
                if (data.tomorrow_lunch == 0) {
                    ToastUtil.toast(data.tomorrow_in_week + "午餐没有订单");
                } else {
                    bundle.putString("week_str", data.tomorrow_in_week);
                    bundle.putInt("data", 1);
                    bundle.putInt("info", 0);
                    goToOthers(OrderInfoActivity.class, bundle);
                }
                break;
            case R.id.rl_tomorrow_dinner:
                if (data.tomorrow_dinner == 0) {
                    ToastUtil.toast(data.tomorrow_in_week + "晚餐没有订单");
                } else {
                    bundle.putString("week_str", data.tomorrow_in_week);
                    bundle.putInt("data", 1);
                    bundle.putInt("info", 1);
                    goToOthers(OrderInfoActivity.class, bundle);
                }
                break;
            case R.id.rl_evaluation:
                goToOthers(EvaluationListActivity.class);
                break;
            case R.id.rl_week_dish_list:
                goToOthers(WeekDishListActivity.class);
                break;
            case R.id.rl_check_update:
                checkUpdate();
                break;
            case R.id.rl_call:
                // Starts a call to the customer-service number held by ConfigUtils.
                goToCall(ConfigUtils.getCustomePhone());
                break;
            default:
                break;
        }
    }

    /**
     * Kept in a field so onDestroy can cancel it. Each call to runUpdateOpenState replaces it with
     * a new task.
     */
    private UpdateOpenStatusTask task;

    /**
     * Sends an open-status change. onMenuItemClick passes status 2 with the chosen pause option
     * index to pause, or status 1 with day 0 to resume. On code "R00000" the callback shows the
     * progress bar again, hides the container and restarts loader 0, so the dashboard reloads with
     * the new status and counts. On any other result it toasts the server's content, or a generic
     * message when the result is null.
     */
    private void runUpdateOpenState(int status, int day) {
        task = new UpdateOpenStatusTask(new OnPostResultListener<UpdateOpenStatusResult>() {
            @Override
            public void onPostResult(UpdateOpenStatusResult result) {
                mProgressBar.dismiss();
                if (result != null && "R00000".equals(result.code)) {
                    mProgressBar.show();
                    findViewById(R.id.ll_container).setVisibility(View.GONE);
                    getSupportLoaderManager().restartLoader(0, null, HomePageActivity.this);
                } else if (result != null) {
                    ToastUtil.toast(result.content);
                } else {
                    ToastUtil.toast("对不起,出错了~");
                }
            }
        });
        task.execute(UriUtil.getUpdateUserStatus(status, day));
        // The progress bar covers the screen while the request runs. The callback dismisses it
        // first, whatever the outcome.
        mProgressBar.show();
    }

    //*****************下面是加载********************//
    private HomePageData data;

    /**
     * Reloads on every resume, for example after returning from OrderInfoActivity. restartLoader,
     * unlike initLoader, drops the previous result, so the counts are fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mProgressBar.show();
        findViewById(R.id.ll_container).setVisibility(View.GONE);
        getSupportLoaderManager().restartLoader(0, null, this);
    }

    @Override
    protected void loadFinished(int action, HomePageResult result) {
        // The container is made visible before branching. It is therefore shown even when the
        // error paths below leave the page.
        findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
        mProgressBar.dismiss();
        if (result != null && "R00000".equals(result.code)) {
            data = result.data;
            refreshView();
        } else if (result != null && "R00007".equals(result.code)) {
            ToastUtil.toast("登录超时,请重新登录");
            goToOthersF(LoginActivity.class);
        } else {
            ToastUtil.toast("对不起，出错了~");
            finish();
        }
    }

    private void refreshView() {
        //刷新
        findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
        tv_date.setText(data.server_time + data.server_week);
        // The span starts at 3, the length of "已营业", and ends 3 + digit count later. For
        // business_days = 125 the text is "已营业125天" and indexes 3 to 6 cover "125". Those digits
        // are coloured and set to 20 dip, because the second AbsoluteSizeSpan argument true means
        // the size is in dip.
        SpannableString business_days = new SpannableString("已营业" + data.business_days + "天");
        Tools.setSpan(business_days, new ForegroundColorSpan(UIUtils.getColor(R.color.tv_title)), 3, ("" + data.business_days).length() + 3);
        Tools.setSpan(business_days, new AbsoluteSizeSpan(20, true), 3, ("" + data.business_days).length() + 3);
        tv_business_day.setText(business_days);
        tv_today_week_1.setText("(" + data.server_week + ")");
        tv_today_week_2.setText("(" + data.server_week + ")");
        tv_today_lunch_num.setText(data.today_lunch + "个订单");
        tv_today_dinner_num.setText(data.today_dinner + "个订单");
        tv_tomorrow_week_1.setText("(" + data.tomorrow_week + ")");
        tv_tomorrow_week_2.setText("(" + data.tomorrow_week + ")");
        tv_tomorrow_lunch_num.setText(data.tomorrow_lunch + "个订单");
        tv_tomorrow_dinner_num.setText(data.tomorrow_dinner + "个订单");

        // The title offers resume when today (is_open) or tomorrow (is_open_tomorrow) is 2.
        // onMenuItemClick opens the pause choices only when both flags are 1.
        if (data.is_open == 2) {
            menuItem.setTitle("恢复营业");
        } else if (data.is_open_tomorrow == 2) {
            menuItem.setTitle("恢复营业");
        } else
            menuItem.setTitle("暂停营业");

        //评论
        int last_comment_count = MyApplication.getInstance().sharedPreferencesFactory.getLastCommentCount();
        // The stored count is updated as soon as a higher server count is seen, so the highlight
        // appears on one refresh only. For example, with 10 stored and 12 from the server, 12 is
        // saved and the reminder is highlighted. The next load with 12 shows the no-new text.
        if (data.comment_num > last_comment_count) {
            MyApplication.getInstance().sharedPreferencesFactory.setLastCommentCount(data.comment_num);
            tv_evaluate_remind.setText(R.string.has_new_evaluate);
            tv_evaluate_remind.setTextColor(UIUtils.getColor(R.color.tv_title));
        } else {
            tv_evaluate_remind.setText(R.string.no_has_new_evaluate);
            tv_evaluate_remind.setTextColor(UIUtils.getColor(R.color.black_gray));
        }

        // These labels are looked up on every refresh instead of in initView. Their text uses
        // tomorrow_in_week, the same weekday name shown in the tomorrow toasts.
        TextView tv_tomorrow_order_label = (TextView) findViewById(R.id.tv_tomorrow_order_label);
        TextView tv_tomorrow_label1 = (TextView) findViewById(R.id.tv_tomorrow_label1);
        TextView tv_tomorrow_label2 = (TextView) findViewById(R.id.tv_tomorrow_label2);
        tv_tomorrow_order_label.setText(data.tomorrow_in_week + "订单");
        tv_tomorrow_label1.setText(data.tomorrow_in_week + "午餐");
        tv_tomorrow_label2.setText(data.tomorrow_in_week + "晚餐");
    }

    @Override
    public Loader<HomePageResult> onCreateLoader(int action, Bundle bundle) {
        // The action id and bundle are ignored. Every load posts the same home-page URL with the
        // shared base parameters.
        return new HomePageLoader(this, UriUtil.getHomePage(), BaseParams.getInstance().getBaseParams());
    }

    private void checkUpdate() {
        //检测更新
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(HomePageActivity.this, updateInfo);
                        break;
                    case 1: // has no update
                        ToastUtil.toast(R.string.no_update);
                        break;
                    default:
                        break;
                }
            }
        });
        UmengUpdateAgent.forceUpdate(this);
    }

    @Override
    public boolean isShowBackButton() {
        // The home page hides the back button in the toolbar.
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_open:
                // The pause choices appear only when today and tomorrow are both open (flag 1).
                // Otherwise a resume confirmation is shown. Its positive button is labelled 取消 and
                // does nothing; the negative button 确定 sends status 1.
                if (data.is_open == 1 && data.is_open_tomorrow == 1)
                    new AlertDialog.Builder(this).setTitle("您希望从什么时间开始暂停营业？").setItems(R.array.close_options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Option 0 is refused when any order exists for today or tomorrow.
                            // Option 1 is refused only when tomorrow has orders. Any other option
                            // pauses directly. A refused request shows a dialog whose 恢复营业 button
                            // only dismisses it and whose other button calls customer service. The
                            // option index is sent as the day argument.
                            if (which == 0) {
                                //是否有人预订了您的菜
                                if (data.tomorrow_dinner + data.tomorrow_lunch > 0 || data.today_dinner + data.today_lunch > 0)
                                    new AlertDialog.Builder(HomePageActivity.this).setMessage("已有用户预订了您的菜，如果要暂停营业，必须和客服联系").setNegativeButton("恢复营业", null).setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            goToCall(ConfigUtils.getCustomePhone());
                                        }
                                    }).show();
                                else
                                    runUpdateOpenState(2, which);
                            } else if (which == 1) {
                                if (data.tomorrow_lunch + data.tomorrow_dinner > 0)
                                    new AlertDialog.Builder(HomePageActivity.this).setMessage("已有用户预订了您的菜，如果要暂停营业，必须和客服联系").setNegativeButton("恢复营业", null).setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            goToCall(ConfigUtils.getCustomePhone());
                                        }
                                    }).show();
                                else
                                    runUpdateOpenState(2, which);
                            } else
                                runUpdateOpenState(2, which);
                        }
                    }).show();
                else
                    new AlertDialog.Builder(this).setMessage("恢复营业之后您将开始接收订单，确认恢复吗?").setPositiveButton("取消", null).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            runUpdateOpenState(1, 0);
                        }
                    }).show();
                break;
        }
        // Returns false for every item, including the handled open/pause action.
        return false;
    }
}
