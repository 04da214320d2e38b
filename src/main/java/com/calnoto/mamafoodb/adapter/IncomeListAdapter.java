/*
 * Fills an item_income row for each Income, reusing the recycled row when there is one: the date
 * goes through Tools.setSafeText and the income, refund and balance go in as text.
 */
package com.calnoto.mamafoodb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnoto.lib.base.BaseListAdapter;
import com.calnoto.lib.util.Tools;
import com.calnoto.lib.util.ViewHolder;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.entity.Income;

/**
 * Income rows: date, income, refund and balance.
 */
public class IncomeListAdapter extends BaseListAdapter<Income> {

    public IncomeListAdapter(Context context) {
        super(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final Income item = getDatas().get(position);
        if (convertView == null) {
            // Inflated only when there is no recycled row; a reused row just gets its four texts
            // overwritten.
            convertView = View.inflate(context, R.layout.item_income, null);
        }
        TextView tv_date = ViewHolder.get(convertView, R.id.tv_date);
        TextView tv_income = ViewHolder.get(convertView, R.id.tv_income);
        TextView tv_refund = ViewHolder.get(convertView, R.id.tv_refund);
        TextView tv_balance = ViewHolder.get(convertView, R.id.tv_balance);
        Tools.setSafeText(tv_date, item.date);
        // Concatenating with "" makes the value a string, so setText shows it as text whatever its
        // numeric type, rather than taking an int as a resource id.
        tv_income.setText("" + item.income);
        tv_refund.setText("" + item.refund);
        tv_balance.setText("" + item.balance);
        return convertView;
    }

}
