/*
 * Weekly dish response: the shared envelope plus the dish list payload.
 */
package com.calnoto.mamafoodb.entity;

public class WeekDishListResult extends BaseEntity{
    public WeekDishListData data;
}
