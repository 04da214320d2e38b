/*
 * Opens the week-dish list from its home tile and the income screen, waiting for each
 * asynchronously filled ListView before reading its rows.
 */
package com.calnoto.mamafoodb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.calnoto.mamafoodb.android.home.HomePageActivity;
import com.calnoto.mamafoodb.android.home.IncomeManagerActivity;

import org.junit.Test;

public class WeekDishAndIncomeTest extends AppTestBase {

    @Test
    public void homeOpensTheWeekDishesWithPriceAndMainTag() {
        login("13800000001");
        Activity home = start(HomePageActivity.class, null);
        home.findViewById(R.id.rl_week_dish_list).performClick();
        ListView list = (ListView) next(home).findViewById(android.R.id.list);
        waitFor(() -> list.getChildCount() == 5);
        // The main dish shows the 主菜 tag between name and price while rice shows none, and prices
        // keep one decimal, as ¥2.0.
        assertEquals("清蒸鲈鱼 | 主菜 | ¥28.5 | ", texts(list.getChildAt(2)));
        assertEquals("米饭 | ¥2.0 | ", texts(list.getChildAt(4)));
    }

    @Test
    public void incomeShowsItsOwnRowsAndOpensTheBankCard() {
        Activity income = start(IncomeManagerActivity.class, null);
        ListView list = (ListView) income.findViewById(android.R.id.list);
        // The income screen is started without a login; getCount() counts the adapter's items
        // whether or not they are on screen.
        waitFor(() -> list.getCount() == 7);
        assertEquals("0.0 | 0.0 | 0.0 | ", texts(list.getChildAt(0)));
        income.findViewById(R.id.rl_my_bank_card).performClick();
        assertTrue(texts(next(income).getWindow().getDecorView()).contains("我的银行卡"));
    }
}
