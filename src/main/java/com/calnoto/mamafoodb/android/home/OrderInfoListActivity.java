/*
 * Shows the orders for one day and one meal, split into three delivery tabs, and lets the user
 * assign or confirm delivery for each order or give all unassigned orders to couriers at once. The
 * day and meal flags come from the launching bundle. The checked tab sets delivery_status, which
 * is passed to the adapter and used in the list request. Every tab change, and every successful
 * per-order assignment, reloads the list through getDatas, then onCreateLoader, then loadFinished.
 * Each action runs its own task, whose result callback dismisses the progress bar, and onDestroy
 * cancels any task still held.
 */
package com.calnoto.mamafoodb.android.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnoto.lib.base.BaseListActivity;
import com.calnoto.lib.base.BaseListAdapter;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.itf.OnItemClickListener;
import com.calnoto.lib.itf.OnPostResultListener;
import com.calnoto.lib.util.ConstantUtil;
import com.calnoto.lib.util.ToastUtil;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.adapter.OrderItemAdapter;
import com.calnoto.mamafoodb.entity.BaseEntity;
import com.calnoto.mamafoodb.entity.OrderItem;
import com.calnoto.mamafoodb.entity.OrderListResult;
import com.calnoto.mamafoodb.loader.AllSendThirdPartyTask;
import com.calnoto.mamafoodb.loader.ConfirmGiveTask;
import com.calnoto.mamafoodb.loader.GotoDistributionTask;
import com.calnoto.mamafoodb.loader.OrderListLoader;
import com.calnoto.mamafoodb.util.UriUtil;

import java.util.ArrayList;

/** 
 * description 订单详情列表
 */
public class OrderInfoListActivity extends
		BaseListActivity<OrderItem, OrderListResult> implements
		RadioGroup.OnCheckedChangeListener, OnItemClickListener<OrderItem> {
	/**
	 * Day flag from the bundle: 0 means today, and any other value means tomorrow in the title.
	 */
	private int days;
	/**
	 * Meal flag: 0 means lunch, and any other value means dinner.
	 */
	private int meal_type;
	/**
	 * Index of the checked tab (0, 1 or 2). It starts at 0, and it picks both the status sent to
	 * the server and which count sets the page total.
	 */
	private int delivery_status;//配送方式
	/**
	 * Saved from the last successful load and shown when an order cannot be handed to a courier.
	 */
	private String warning;
	private TextView tv_go_send_all_by_third_party;
	private RadioButton rb_no_deli,rb_send_by_myself,rb_send_by_third_party;
	private RadioGroup rg_order_list;
	private OrderItemAdapter mAdapter;
	/**
	 * Each new request replaces the field, so only the latest task of each kind is held for
	 * cancelling in onDestroy.
	 */
	private AllSendThirdPartyTask allSendThirdPartyTask;
	private ConfirmGiveTask confirmGiveTask;
	private GotoDistributionTask gotoDistributionTask;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_order_info_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Shown for the first load; loadFinished dismisses it.
		mProgressBar.show();
	}
	
	
	@Override
	protected void initIntentData(Bundle bundle) {
		// The day comes from key "data" and the meal type from key "info".
		days = bundle.getInt("data");
		meal_type = bundle.getInt("info");
	}
	
	@Override
	protected BaseListAdapter<OrderItem> getAdapter() {
		// Kept in a field so onCheckedChanged can pass the delivery status to it.
		mAdapter=new OrderItemAdapter(this, this);
		return mAdapter;
	}

	private void initView() {
		tv_go_send_all_by_third_party = (TextView) findViewById(R.id.tv_go_send_all_by_third_party);
		tv_go_send_all_by_third_party.setOnClickListener(this);
		rg_order_list = (RadioGroup) findViewById(R.id.rg_order_list);
		rg_order_list.setOnCheckedChangeListener(this);
		rb_no_deli = (RadioButton) findViewById(R.id.rb_no_deli);
		rb_send_by_myself = (RadioButton) findViewById(R.id.rb_send_by_myself);
		rb_send_by_third_party = (RadioButton) findViewById(R.id.rb_send_by_third_party);
		// The title joins the two flags; for example, days 1 and meal_type 0 give 明日午餐, followed
		// by 订单详情.
		String title;
		if(days==0){//今日
			if(meal_type==0){//午餐
				title="今日午餐";
			}else{//晚餐
				title="今日晚餐";
			}
		}else{
			if(meal_type==0){//午餐
				title="明日午餐";
			}else{//晚餐
				title="明日晚餐";
			}
		}
		mTitle.setText(title+"订单详情");
	}

	@Override
	protected void getDatas() {
		Bundle bundle=new Bundle();
		// The page index reaches onCreateLoader through this bundle. restartLoader replaces any
		// earlier load with id 0, so the new query uses the current tab.
		bundle.putInt("pageIndex", getPageIndex());
		getSupportLoaderManager().restartLoader(0, bundle, this);
	}

	@Override
	protected void loadFinished(int action, OrderListResult result) {
		mProgressBar.dismiss();
		// Reset to zero first, so a failed load leaves no further pages to request.
		setTotalPages(0);
		ArrayList<OrderItem> data=new ArrayList<OrderItem>();
		if (result != null && "R00000".equals(result.code)) {
			warning=result.data.warning;
			// A missing order_list leaves data empty.
			if (result.data != null&&result.data.order_list!=null) {
				data.addAll(result.data.order_list);
			}

			// 未安排配送 0  已被送餐员抢  1  自己配送 2
			rb_no_deli.setText("未安排配送"+result.data.order_num.no_deli_num);
			// All three tab labels are updated with their counts, whichever tab is checked.
			rb_send_by_third_party.setText("送餐员配送"+result.data.order_num.third_party_send_num);
			rb_send_by_myself.setText("自己配送"+result.data.order_num.self_send_num);
			// The checked tab's count gives its pages, so later pages load at the end of the list.
			setTotalPages(getTotalPages(delivery_status == 0 ? result.data.order_num.no_deli_num
					: delivery_status == 1 ? result.data.order_num.third_party_send_num : result.data.order_num.self_send_num));
		} else {
			// Any result without code R00000 closes the screen. The toast shows the server's
			// content, or a generic message when no result came back.
			finish();
			ToastUtil.toast(result == null ? "出错啦~" : result.content);
		}
		// Runs on both paths, with data possibly empty.
		setDatas(data);
	}

	@Override
	public Loader<OrderListResult> onCreateLoader(int action, Bundle bundle) {
		// A null bundle means page 0.
		int pageIndex=bundle==null? 0:bundle.getInt("pageIndex");
		// The tab index is sent plus one: tab 0 (unassigned) is requested as status 1, tab 2 (self
		// delivery) as 3.
		return new OrderListLoader(this, UriUtil.getOrderList(ConstantUtil.PAGE_SIZE, pageIndex, days, meal_type,delivery_status+1), BaseParams
				.getInstance().getBaseParams());
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each tab sets the status, passes it to the adapter, shows progress and reloads. The
		// bulk-send button is shown only on the unassigned tab.
		switch (checkedId) {
		case R.id.rb_no_deli://未安排配送
			//未安排配送 0  已被送餐员抢  1  自己配送 2
			delivery_status=0;
			mAdapter.setDelivery_status(delivery_status);
			mProgressBar.show();
			onRefresh();
			tv_go_send_all_by_third_party.setVisibility(View.VISIBLE);
			break;
		case R.id.rb_send_by_third_party://送餐员配送
			delivery_status=1;
			mAdapter.setDelivery_status(delivery_status);
			mProgressBar.show();
			onRefresh();
			tv_go_send_all_by_third_party.setVisibility(View.GONE);
			break;
		case R.id.rb_send_by_myself://自己配送
			delivery_status=2;
			mAdapter.setDelivery_status(delivery_status);
			mProgressBar.show();
			onRefresh();
			tv_go_send_all_by_third_party.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_go_send_all_by_third_party:
			// The bulk hand-off runs only after the user confirms in a dialog.
			new AlertDialog.Builder(this)
			.setMessage(R.string.send_all_by_third_party_alert_msg)
			.setNegativeButton("取消", null)
			.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					allSendThirdPartyTask=new AllSendThirdPartyTask(new OnPostResultListener<BaseEntity>() {
						
						@Override
						public void onPostResult(BaseEntity result) {
							mProgressBar.dismiss();
							// Switches to the courier tab whether or not the request succeeded,
							// and checking it triggers onCheckedChanged, which reloads that tab.
							// If that tab is already checked, RadioGroup reports no change, so no
							// reload happens.
							rb_send_by_third_party.setChecked(true);
							if(result==null||!"R00000".equals(result.code)){
								ToastUtil.toast(result==null ? "出错啦" : result.content);
							}
						}
					});
					mProgressBar.show();
					// The request is built from the day and meal only, not from any chosen orders.
					allSendThirdPartyTask.execute(UriUtil.getAllSendThirdParty(days, meal_type));
				}
			}).show();
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(int position, final OrderItem item, final View v) {
		// The adapter reports which child view was tapped, and the view's id picks the action.
		switch (v.getId()) {
		case R.id.tv_send_by_self:
			//手动配送
			new AlertDialog.Builder(this)
			.setMessage(R.string.send_by_self_alert_msg)
			.setNegativeButton("取消", null)
			.setPositiveButton("确认自己送", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					gotoDistributionTask=new GotoDistributionTask(new OnPostResultListener<BaseEntity>() {
						
						@Override
						public void onPostResult(BaseEntity result) {
							mProgressBar.dismiss();
							if(result!=null&&"R00000".equals(result.code)){
								//成功
								mProgressBar.show();
								// On success the whole list reloads, so the tab counts and rows
								// reflect the new assignment.
								onRefresh();
							}else{
								ToastUtil.toast(result==null ? "出错啦~" : result.content);
							}
						}
					});
					mProgressBar.show();
					// The second argument is 1 for the self-delivery choice here, and the courier
					// branch below passes 0.
					gotoDistributionTask.execute(UriUtil.getGotoDistribution(item.id, 1));
					
				}
			}).show();
			break;
		case R.id.tv_send_by_third_party:
			//叫第三方送
			if(item.is_able_delivery==0){//不可配送
				new AlertDialog.Builder(this)
				.setMessage(warning==null?"":warning)
				.setNegativeButton("知道了", null)
				.show();
			}else{
				new AlertDialog.Builder(this)
				.setMessage(R.string.send_by_third_party_alert_msg)
				.setNegativeButton("取消", null)
				.setPositiveButton("确认叫送餐员送", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						gotoDistributionTask=new GotoDistributionTask(new OnPostResultListener<BaseEntity>() {
							
							@Override
							public void onPostResult(BaseEntity result) {
								mProgressBar.dismiss();
								if(result!=null&&"R00000".equals(result.code)){
									//成功
									mProgressBar.show();
									onRefresh();
								}else{
									ToastUtil.toast(result==null ? "出错啦~" : result.content);
								}
							}
						});
						mProgressBar.show();
						gotoDistributionTask.execute(UriUtil.getGotoDistribution(item.id, 0));
					}
				}).show();
			}
			
			break;
		case R.id.tv_is_send:
			new AlertDialog.Builder(this)
			.setMessage(R.string.is_send_alert_msg)
			.setNegativeButton("取消", null)
			.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					confirmGiveTask=new ConfirmGiveTask(new OnPostResultListener<BaseEntity>() {
						
						@Override
						public void onPostResult(BaseEntity result) {
							mProgressBar.dismiss();
							if(result!=null&&"R00000".equals(result.code)){
								//成功
								((TextView)v).setText("已交给送餐员");
								v.setEnabled(false);
							}else{
								ToastUtil.toast(result==null ? "出错啦~" : result.content);
							}
						}
					});
					mProgressBar.show("确认中...");
					confirmGiveTask.execute(UriUtil.getConfirmGive(item.id));
				}
			}).show();
			
			
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Each held task is cancelled before the base class's onDestroy runs.
		if(confirmGiveTask!=null){
			confirmGiveTask.cancel(true);
		}
		if(gotoDistributionTask!=null){
			gotoDistributionTask.cancel(true);
		}
		if(allSendThirdPartyTask!=null){
			allSendThirdPartyTask.cancel(true);
		}
		super.onDestroy();
	}

}
