/*
 * User record with mobile, status and uid, saved to preferences as JSON.
 */
package com.calnoto.mamafoodb.entity;

/**
 * 用户信息
 */
public class User {
    public String mobile;
    public int status;
    public String uid;
}
