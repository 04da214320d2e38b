/*
 * Binds each dish to a row with its name, a price prefixed by the yuan sign, and a main-dish
 * marker shown when is_main is nonzero. Recycled rows get both branches of each choice set, so no
 * state carries over from another dish.
 */
package com.calnoto.mamafoodb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.lib.base.BaseListAdapter;
import com.calnoto.lib.util.UIUtils;
import com.calnoto.lib.util.ViewHolder;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.entity.Dish;

public class WeekDishListAdapter extends BaseListAdapter<Dish> {

    public WeekDishListAdapter(Context context) {
        super(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final Dish item = getDatas().get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_week_dish_list, null);
        }
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        TextView tv_price = ViewHolder.get(convertView, R.id.tv_price);
        TextView tv_main = ViewHolder.get(convertView, R.id.tv_main);
        ImageView iv_divider = ViewHolder.get(convertView, R.id.iv_divider);
        tv_name.setText(item.dish_name);
        // unit_price is concatenated as is, with no formatting applied here.
        tv_price.setText("¥" + item.unit_price);
        // Any value other than 0 counts as main, e.g. 2 also shows the marker.
        if (item.is_main == 0) {
            tv_main.setVisibility(View.GONE);
        } else {
            tv_main.setVisibility(View.VISIBLE);
        }
        // The last row's divider is painted solid white instead of divider_color.
        if (position == getDatas().size() - 1) {
            iv_divider.setBackgroundColor(Color.WHITE);
        } else {
            iv_divider.setBackgroundColor(UIUtils.getColor(R.color.divider_color));
        }
        return convertView;
    }

}
