/*
 * One entry of the order list, with dish lines and their quantities, a total num and price, time,
 * contact and delivery fields, and integer flags such as is_give, which is 0 or 1.
 */
package com.calnoto.mamafoodb.entity;

import java.util.List;

public class OrderItem {
    public class Menu{
        public String dish_name;
        public int num;
    }
    public List<Menu> menu_list;
    public int num;
    public String dtime;
    public String user_mobile;
    public double price;
    /**
     * 是否代送0-否；1-是
     */
    public int is_give;

    public int is_able_delivery;

    public int id;

    public String delmobile;

    public String deladdr;

    public String memo;
}
