/*
 * Binds one customer evaluation per row: star rating, dish name, formatted creation time, phone,
 * comment and, when present, a reply prefixed with '我的回复：'. Rows are recycled through convertView
 * and fields are found with ViewHolder.get, so each visibility and enabled state is set on both
 * branches to clear what the previous row left. The go-reply button is enabled only while no reply
 * exists, and a tap on it hands the row position, its Evaluation and the clicked view to the
 * listener given at construction.
 */
package com.calnoto.mamafoodb.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calnoto.lib.base.BaseListAdapter;
import com.calnoto.lib.itf.OnItemClickListener;
import com.calnoto.lib.util.Tools;
import com.calnoto.lib.util.UIUtils;
import com.calnoto.lib.util.ViewHolder;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.entity.Evaluation;
import com.calnoto.mamafoodb.util.DateUtils;

public class EvaluationListAdapter extends BaseListAdapter<Evaluation> {

    private OnItemClickListener<Evaluation> onItemClickListener;

    public EvaluationListAdapter(Context context,
                                 OnItemClickListener<Evaluation> onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final Evaluation item = getDatas().get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_evaluation, null);
        }
        RatingBar ratingBar = ViewHolder.get(convertView, R.id.ratingBar);
        TextView tv_dish_name = ViewHolder.get(convertView, R.id.tv_dish_name);
        TextView tv_date = ViewHolder.get(convertView, R.id.tv_date);
        TextView tv_phone = ViewHolder.get(convertView, R.id.tv_phone);
        TextView tv_evaluation = ViewHolder.get(convertView, R.id.tv_evaluation);
        TextView tv_reply = ViewHolder.get(convertView, R.id.tv_reply);
        TextView tv_go_reply = ViewHolder.get(convertView, R.id.tv_go_reply);
        ImageView iv_divider = ViewHolder.get(convertView, R.id.iv_divider);
        ImageView iv_top = ViewHolder.get(convertView, R.id.iv_top);

        ratingBar.setRating(item.star);
        Tools.setSafeText(tv_dish_name, item.dish_name);
        Tools.setSafeText(tv_date, DateUtils.jsTime(item.create_time));
        Tools.setSafeText(tv_phone, item.phone);
        Tools.setSafeText(tv_evaluation, item.comment);
        // Built even when there is no reply, since the view is hidden below; the span 0 to 5
        // covers exactly the five characters of the prefix, so only the label takes the tv_title
        // colour.
        SpannableString ss_reply_comment = new SpannableString("我的回复：" + item.reply_comment);
        Tools.setSpan(ss_reply_comment, new ForegroundColorSpan(
                UIUtils.getColor(R.color.tv_title)), 0, 5);
        tv_reply.setText(ss_reply_comment);

        // Only the first row shows the top image and only the last row hides its divider; a
        // one-item list does both.
        if (position == 0) {
            iv_top.setVisibility(View.VISIBLE);
        } else {
            iv_top.setVisibility(View.GONE);
        }
        if (position == getDatas().size() - 1) {
            iv_divider.setVisibility(View.GONE);
        } else {
            iv_divider.setVisibility(View.VISIBLE);
        }

        // A reply turns the button into a disabled 'replied' label; without one it is enabled for
        // replying.
        if (!Tools.isEmpty(item.reply_comment)) {
            tv_reply.setVisibility(View.VISIBLE);
            tv_go_reply.setEnabled(false);
            tv_go_reply.setText(R.string.replied);
        } else {
            tv_reply.setVisibility(View.GONE);
            tv_go_reply.setEnabled(true);
            tv_go_reply.setText(R.string.go_reply);
        }
        // The click listener is set again on each bind so it captures this row's position and item
        // rather than those of a row the view showed before.
        if (onItemClickListener != null) {
            tv_go_reply.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position, item, v);
                }
            });
        }
        return convertView;
    }

}
