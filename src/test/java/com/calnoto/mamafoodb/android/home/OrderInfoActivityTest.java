/*
 * Checks the home screen's meal tiles: home() logs in and waits until the order counts show, then
 * a tile opens the dish summary for that day and meal or, with no orders, just toasts.
 */
package com.calnoto.mamafoodb.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.calnoto.mamafoodb.AppTestBase;
import com.calnoto.mamafoodb.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderInfoActivityTest extends AppTestBase {

    private Activity home() {
        login("13800000001");
        Activity home = start(HomePageActivity.class, null);
        waitFor(() -> texts(home.findViewById(R.id.ll_container)).contains("个订单"));
        return home;
    }

    private static String total(Activity info) {
        waitFor(() -> texts(info.findViewById(R.id.ll_container)).contains("合计"));
        return texts(info.getWindow().getDecorView());
    }

    @Test
    public void todayLunchTileSumsDishesAndGoesToItsDeliveryList() {
        Activity home = home();
        home.findViewById(R.id.rl_today_lunch).performClick();
        Activity info = next(home);
        // The total is portions times unit price summed: 11×22 + 20×2 + 5×12 + 4×10 + 2×28.5 = 242
        // + 40 + 60 + 40 + 57 = 439.
        assertTrue(total(info).contains("今日午餐 | 今日午餐需做 | 红烧肉 | 11份 | 22.0元 | 米饭 | 20份 | 2.0元 | 番茄炒蛋 | 5份 | 12.0元"
                + " | 蒜蓉西兰花 | 4份 | 10.0元 | 清蒸鲈鱼 | 2份 | 28.5元 | 合计439.0元 | 去配送"));
        info.findViewById(R.id.tv_go_send).performClick();
        Activity list = next(info);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("今日午餐订单详情 | 未安排配送13"));
    }

    @Test
    public void otherTilesCarryTheirDayAndMealAndAnEmptyMealOnlyToasts() {
        Activity home = home();
        home.findViewById(R.id.rl_tomorrow_lunch).performClick();
        Bundle b = shadowOf(home).getNextStartedActivity().getExtras();
        // The extras carry the day offset in data (1 for tomorrow) and the meal in info (0 for
        // lunch), the same keys OrderInfoListActivityTest passes.
        assertEquals("1 0 明日", b.getInt("data") + " " + b.getInt("info") + " " + b.getString("week_str"));
        home.findViewById(R.id.rl_tomorrow_dinner).performClick();
        // Tomorrow's dinner shows 0 orders, so no activity starts.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("明日晚餐没有订单", ShadowToast.getTextOfLatestToast());
    }
}
