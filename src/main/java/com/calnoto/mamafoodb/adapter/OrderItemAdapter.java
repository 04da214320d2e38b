/*
 * Binds one order per row: contact phone, delivery time and address, memo, order number and the
 * ordered dishes, then shows delivery actions chosen by an adapter-wide delivery_status. That
 * status is set for the whole list through setDelivery_status, not per order, and getView reads it
 * on each bind, so rows already on screen pick up a change only when rebound. Status 0 shows the
 * choice between delivering by self and by a third party, status 1 shows the handed-to-courier
 * button, and any other value shows neither. All three action views report to the same listener
 * with the position, the OrderItem and the tapped view, so the listener tells them apart by view.
 */
package com.calnoto.mamafoodb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoto.lib.base.BaseListAdapter;
import com.calnoto.lib.itf.OnItemClickListener;
import com.calnoto.lib.util.Tools;
import com.calnoto.lib.util.ViewHolder;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.entity.OrderItem;

import java.util.List;

public class OrderItemAdapter extends BaseListAdapter<OrderItem> {

    private OnItemClickListener<OrderItem> onItemClickListener;
    /**
     * Defaults to 0, so before any setter call rows show the delivery-choice block.
     */
    private int delivery_status;

    public OrderItemAdapter(Context context, OnItemClickListener<OrderItem> onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderItem item = getDatas().get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order, null);
        }
        TextView tv_phone = ViewHolder.get(convertView, R.id.tv_phone);
        TextView tv_del_time = ViewHolder.get(convertView, R.id.tv_del_time);
        TextView tv_del_address = ViewHolder.get(convertView, R.id.tv_del_address);
        TextView tv_memo = ViewHolder.get(convertView, R.id.tv_memo);
        TextView tv_id = ViewHolder.get(convertView, R.id.tv_id);
        LinearLayout ll_memo = ViewHolder.get(convertView, R.id.ll_memo);

        tv_phone.setText(item.delmobile);
        tv_del_time.setText(item.dtime);
        tv_del_address.setText(item.deladdr);
        tv_memo.setText(item.memo);
        // The order id follows the label '订单编号' with no separator.
        tv_id.setText("订单编号" + item.id);
        // A memo equal to the placeholder '添加备注' counts as no memo, like an empty one, and hides
        // the memo row, even though its text was set above.
        if (!Tools.isEmpty(item.memo) && !"添加备注".equals(item.memo)) {
            ll_memo.setVisibility(View.VISIBLE);
        } else {
            ll_memo.setVisibility(View.GONE);
        }
        LinearLayout ll_menu_list = ViewHolder.get(convertView, R.id.ll_menu_list);
        // Rebuilt on every bind because a recycled row may still hold the previous order's dishes.
        addMenuList(ll_menu_list, item.menu_list);
        LinearLayout ll_send = ViewHolder.get(convertView, R.id.ll_send);
        TextView tv_send_by_self = ViewHolder.get(convertView, R.id.tv_send_by_self);
        CheckedTextView tv_send_by_third_party = ViewHolder.get(convertView,
                R.id.tv_send_by_third_party);
        TextView tv_is_send = ViewHolder.get(convertView, R.id.tv_is_send);
        if (delivery_status == 0) {
            ll_send.setVisibility(View.VISIBLE);
            // is_able_delivery of 1 enables self-delivery and pre-checks the third-party option;
            // any other value disables self-delivery and unchecks the third-party option.
            if (item.is_able_delivery == 1) {
                tv_send_by_self.setEnabled(true);
                tv_send_by_third_party.setChecked(true);
            } else {
                // 无法配送
                tv_send_by_self.setEnabled(false);
                tv_send_by_third_party.setChecked(false);
            }
        } else {
            ll_send.setVisibility(View.GONE);
        }

        // 是否已经交给送餐员
        if (delivery_status == 1) {
            tv_is_send.setVisibility(View.VISIBLE);
            // is_give of 0 leaves the button active with the confirm text; any other value
            // disables it and shows the already-handed text.
            if (item.is_give == 0) {
                tv_is_send.setEnabled(true);
                tv_is_send.setText("确认交给送餐员");
            } else {
                tv_is_send.setEnabled(false);
                tv_is_send.setText("已交给送餐员");
            }
        } else {
            tv_is_send.setVisibility(View.GONE);
        }

        // Reattached on each bind so every listener captures the current position and item; views
        // disabled above do not deliver clicks.
        if (onItemClickListener != null) {
            tv_send_by_self.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position, item, v);
                }
            });
            tv_send_by_third_party.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position, item, v);
                }
            });
            tv_is_send.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position, item, v);
                }
            });
        }
        return convertView;
    }

    /**
     * Clears the container, then inflates one row per dish with its name and its count followed by
     * '份', e.g. num 2 shows '2份'.
     */
    private void addMenuList(LinearLayout ll_menu_list, List<OrderItem.Menu> menu_list) {
        ll_menu_list.removeAllViews();
        for (int i = 0; i < menu_list.size(); i++) {
            OrderItem.Menu item = menu_list.get(i);
            View view = View.inflate(getContext(), R.layout.item_order_item_menu, null);
            TextView tv_dish_name = (TextView) view.findViewById(R.id.tv_dish_name);
            TextView tv_dish_num = (TextView) view.findViewById(R.id.tv_dish_num);
            tv_dish_name.setText(item.dish_name);
            tv_dish_num.setText(item.num + "份");
            ll_menu_list.addView(view);
        }

    }

    /**
     * Takes effect for every row at its next bind.
     */
    public void setDelivery_status(int delivery_status) {
        this.delivery_status = delivery_status;
    }

}
