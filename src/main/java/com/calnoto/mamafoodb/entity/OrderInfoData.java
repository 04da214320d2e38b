/*
 * Order summary payload: dish lines with unit price and count, plus an overall order count held in
 * a separate field.
 */
package com.calnoto.mamafoodb.entity;

import java.util.List;

public class OrderInfoData {
    public List<Menu> menu_list;
    public int order_count;
    public class Menu {

        public String dish_name;
        public double unit_price;
        public int count;
    }
}
