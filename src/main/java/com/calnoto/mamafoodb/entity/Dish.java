/*
 * One dish entry with name, unit price and an integer is_main flag.
 */
package com.calnoto.mamafoodb.entity;

public class Dish {
    public String dish_name;
    public double unit_price;
    public int is_main;
}
