/*
 * Payload holding the list of Dish entries.
 */
package com.calnoto.mamafoodb.entity;

import java.util.List;

public class WeekDishListData {
    public List<Dish> dish_list;
}
