/*
 * Drives the delivery list for one day and meal. open() logs in, passes the day in data and the
 * meal in info, and waits for the tab counts. row() scrolls an order into view as a user would,
 * which also makes the list fetch its next page, and confirm() accepts the dialog each delivery
 * choice raises. The tests move orders between the unassigned, rider and self-delivery tabs and
 * read back the counts.
 */
package com.calnoto.mamafoodb.android.home;

import static com.calnoto.lib.LibTestBase.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnoto.lib.android.MyApplication;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.util.DataUtil;
import com.calnoto.lib.view.refresh.PullToRefreshListView;
import com.calnoto.mamafoodb.AppTestBase;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.entity.BaseEntity;
import com.calnoto.mamafoodb.util.UriUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderInfoListActivityTest extends AppTestBase {

    private OrderInfoListActivity open(int days, int meal) {
        login("13800000001");
        Bundle b = new Bundle();
        b.putInt("data", days);
        b.putInt("info", meal);
        OrderInfoListActivity a = start(OrderInfoListActivity.class, b);
        // The pattern needs non-digits followed by a digit 1 to 9, so it matches 未安排配送13 but not a
        // first count of 0 or the empty tabs before loading.
        waitFor(() -> tabs(a).matches("\\D+[1-9].*"));
        return a;
    }

    private static String tabs(Activity a) {
        return texts(a.findViewById(R.id.rg_order_list));
    }

    /** Scrolls to the order's row as a user would; returns the row (id 0) or one of its views. */
    private static View row(OrderInfoListActivity a, int order, int id) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.list)).getRefreshableView();
        // A linear search over the loaded items; an order not yet loaded runs past the end and
        // throws.
        int i = 0;
        while (a.getItems().get(i).id != order) i++;
        list.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
        // Subtracting the first visible position turns the adapter index into the index among the
        // children on screen.
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        return id == 0 ? row : row.findViewById(id);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void sendAllToRidersThenConfirmOneHandedOver() {
        OrderInfoListActivity a = open(0, 0);
        assertEquals("今日午餐订单详情", ((TextView) a.findViewById(R.id.title)).getText());
        assertEquals("未安排配送13 | 送餐员配送2 | 自己配送1 | ", tabs(a));
        assertEquals(10, a.getItems().size());
        row(a, 1010, 0);
        waitFor(() -> a.getItems().size() == 13);
        assertEquals("订单编号1009 | 13900001009 | 12:00-12:30 | 利泽中街8号院5号楼1101 | 番茄炒蛋 | 1份 | 蒜蓉西兰花 | 1份 | 米饭 | 2份 | 自己送 | 叫送餐员 | ",
                texts(row(a, 1009, 0)));
        a.findViewById(R.id.tv_go_send_all_by_third_party).performClick();
        confirm();
        // Sending all moves 12 orders to riders: unassigned drops from 13 to 1 and rider rises
        // from 2 to 14; the one left is the order riders cannot take.
        waitFor(() -> tabs(a).equals("未安排配送1 | 送餐员配送14 | 自己配送1 | "));
        assertTrue(((RadioButton) a.findViewById(R.id.rb_send_by_third_party)).isChecked());
        assertEquals(View.GONE, a.findViewById(R.id.tv_go_send_all_by_third_party).getVisibility());
        TextView give = (TextView) row(a, 1001, R.id.tv_is_send);
        assertEquals("确认交给送餐员", give.getText());
        give.performClick();
        confirm();
        // The row's button text changes once the hand-over request returns, and the button is then
        // disabled.
        waitFor(() -> "已交给送餐员".contentEquals(give.getText()));
        assertFalse(give.isEnabled());
    }

    @Test
    public void rowsGoToSelfOrRiderAndReloadAndSelfRowsHaveNoButtons() {
        OrderInfoListActivity a = open(0, 1);
        row(a, 1017, R.id.tv_send_by_self).performClick();
        confirm();
        // By these counts dinner starts at 3 unassigned, 2 rider and 1 self; each move shifts one
        // count, leaving 1 row on the unassigned tab.
        waitFor(() -> tabs(a).equals("未安排配送2 | 送餐员配送2 | 自己配送2 | "));
        row(a, 1018, R.id.tv_send_by_third_party).performClick();
        confirm();
        waitFor(() -> tabs(a).equals("未安排配送1 | 送餐员配送3 | 自己配送2 | "));
        assertEquals(1, a.getItems().size());
        a.findViewById(R.id.rb_send_by_myself).performClick();
        waitFor(() -> a.getItems().size() == 2);
        // Order 1022 shows its memo, while 1017 has its memo block hidden.
        assertTrue(texts(row(a, 1022, 0)).endsWith(" | 备注： | 不要葱花 | 番茄炒蛋 | 2份 | 米饭 | 2份 | "));
        assertEquals(View.GONE, row(a, 1017, R.id.ll_memo).getVisibility());
    }

    @Test
    public void aStaleOrderIsRefusedThenPullingDownShowsTheOneRidersCannotTake() {
        OrderInfoListActivity a = open(0, 0);
        // Sending all to riders straight through the data layer leaves the screen's rows stale, so
        // choosing self delivery for 1001 is refused.
        new DataUtil().getJsonResult(UriUtil.getAllSendThirdParty(0, 0), BaseParams.getInstance().getBaseParams(), BaseEntity.class);
        row(a, 1001, R.id.tv_send_by_self).performClick();
        confirm();
        waitFor(() -> "该订单已安排配送".equals(ShadowToast.getTextOfLatestToast()));
        touch(a.findViewById(R.id.list), 0, 10, 11 + ViewConfiguration.get(a).getScaledTouchSlop(), 600);
        waitFor(() -> a.getItems().size() == 1);
        assertEquals("未安排配送1 | 送餐员配送14 | 自己配送1 | ", tabs(a));
        // After the reload 1013 is the only unassigned order; its self button is disabled, its
        // rider option unchecked, and tapping that option explains it is out of range.
        assertFalse(row(a, 1013, R.id.tv_send_by_self).isEnabled());
        CheckedTextView rider = (CheckedTextView) row(a, 1013, R.id.tv_send_by_third_party);
        assertFalse(rider.isChecked());
        rider.performClick();
        assertEquals("该订单的送餐地址超出送餐员的配送范围，送餐员无法接单，请自己配送或联系客服。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void aRefusedLoadClosesWithTheServersMessage() {
        OrderInfoListActivity a = open(1, 0);
        // A stale cookie makes the next tab load fail, and the list closes showing the timeout
        // message.
        MyApplication.getInstance().sharedPreferencesFactory.setCookie("SESSION=expired");
        a.findViewById(R.id.rb_send_by_myself).performClick();
        waitFor(a::isFinishing);
        assertEquals("登录超时", ShadowToast.getTextOfLatestToast());
    }
}
