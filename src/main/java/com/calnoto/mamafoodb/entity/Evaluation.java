/*
 * One review with dish name, star rating, reviewer, id, time and merchant reply text. It is
 * Serializable and is carried whole by both reply events.
 */
package com.calnoto.mamafoodb.entity;

import java.io.Serializable;

public class Evaluation implements Serializable{
    public String dish_name;
    public String comment;
    public int star;
    public String mom_nickname;
    public int eid;
    /**
     * 商家回复评论
     */
    public String reply_comment;
    public String create_time;

    /**
     * 商家回复数据封装
     */
    public String input_comment;
    public String phone;
}
