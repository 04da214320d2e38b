/*
 * Shows the dishes ordered for one day and meal. The day index, meal index and weekday name come
 * from the starting bundle; HomePageActivity sends 0 or 1 for today/tomorrow and lunch/dinner.
 * onPostCreate sets the title, hides the content and starts loader 0, and the loader's URL is
 * built from the two indices. A successful result is stored in `data`; refreshView then shows the
 * price total, adds one row per dish and enables the button that opens OrderInfoListActivity with
 * the same indices.
 */
package com.calnoto.mamafoodb.android.home;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoto.lib.base.BaseLoadActivity;
import com.calnoto.lib.base.PageName;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.util.ToastUtil;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.entity.OrderInfoData;
import com.calnoto.mamafoodb.entity.OrderInfoResult;
import com.calnoto.mamafoodb.loader.GetOrderInfoLoader;
import com.calnoto.mamafoodb.util.UriUtil;

import java.util.List;

/**
 * 订单信息
 */
@PageName(value = "订单信息")
public class OrderInfoActivity extends BaseLoadActivity<OrderInfoResult> {
    /**
     * Day index from key "data": 0 for today, 1 for tomorrow, as sent by HomePageActivity.
     */
    private int days;
    /**
     * Meal index from key "info": 0 means lunch, and any other value is titled as dinner.
     */
    private int meal_type;
    private String week_str;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_order_info);
    }

    @Override
    protected void initIntentData(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without these keys loads today's
        // lunch. A missing week_str is a null String and prints as "null" in the title.
        days = bundle.getInt("data");
        meal_type = bundle.getInt("info");
        week_str = bundle.getString("week_str");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initView needs days, meal_type and week_str, so it runs here, after initIntentData has
        // filled them. The load then starts with the container hidden behind the progress bar.
        initView();
        findViewById(R.id.ll_container).setVisibility(View.GONE);
        mProgressBar.show();
        getSupportLoaderManager().restartLoader(0, null, this);
    }

    @Override
    protected void loadFinished(int action, OrderInfoResult result) {
        mProgressBar.dismiss();
        findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
        // Only code "R00000" is accepted. A null result or any other code toasts an error and
        // closes the page.
        if (result != null && "R00000".equals(result.code)) {
            data = result.data;
            refreshView();
        } else {
            ToastUtil.toast("对不起,出错了~");
            finish();
        }
    }

    @Override
    public Loader<OrderInfoResult> onCreateLoader(int action, Bundle bundle) {
        // days and meal_type select the order set through the URL, and the shared base parameters
        // are posted with it.
        return new GetOrderInfoLoader(this, UriUtil.getOrderInfo(days, meal_type), BaseParams.getInstance().getBaseParams());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This listener is attached only in refreshView, so the button works only after a
            // successful load.
            case R.id.tv_go_send:
                Bundle bundle = new Bundle();
                bundle.putInt("data", days);
                bundle.putInt("info", meal_type);
                goToOthers(OrderInfoListActivity.class, bundle);
                break;
        }
    }

    //*****************下面是初始化数据**************************//

    private void initView() {
        String title = "";
        // Builds the title from the weekday name and meal. For example, week_str 明天 with meal_type
        // 1 gives "明天晚餐", and the count label reads "明天晚餐需做".
        if (meal_type == 0)
            title = week_str + "午餐";
        else
            title = week_str + "晚餐";
        mTitle.setText(title);
        TextView tv_num = (TextView) findViewById(R.id.tv_num);
        tv_num.setText(title + "需做");
    }

    private void refreshView() {
        //刷新View
        TextView tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_total_price.setText("合计" + getTotalPrice(data.menu_list) + "元");
        LinearLayout ll_menu_list = (LinearLayout) findViewById(R.id.ll_menu_list);
        addMenuList(ll_menu_list, data.menu_list);
        findViewById(R.id.tv_go_send).setOnClickListener(this);
    }

    private OrderInfoData data;

    /**
     * Sums unit_price times count for each dish. For example, two dishes at 12.5 and one at 8 give
     * 33.0, shown as "合计33.0元". An empty list gives 0.0.
     */
    private double getTotalPrice(List<OrderInfoData.Menu> menu_list) {
        //获得menu_list总价
        double total_price = 0;
        for (OrderInfoData.Menu item : menu_list) {
            total_price += item.unit_price * item.count;
        }
        return total_price;
    }

    private void addMenuList(LinearLayout ll_menu_list, List<OrderInfoData.Menu> menu_list) {
        //添加menu_list
        ll_menu_list.removeAllViews();
        for (int i = 0; i < menu_list.size(); i++) {
            OrderInfoData.Menu item = menu_list.get(i);
            // Each row is inflated without a parent and added to the list in menu order.
            View view = View.inflate(this, R.layout.item_menu, null);
            TextView tv_dish_name = (TextView) view.findViewById(R.id.tv_dish_name);
            TextView tv_dish_num = (TextView) view.findViewById(R.id.tv_dish_num);
            TextView tv_dish_price = (TextView) view.findViewById(R.id.tv_dish_price);
            tv_dish_name.setText(item.dish_name);
            tv_dish_num.setText(item.count + "份");
            tv_dish_price.setText(item.unit_price + "元");
            ll_menu_list.addView(view);
        }
    }
}
