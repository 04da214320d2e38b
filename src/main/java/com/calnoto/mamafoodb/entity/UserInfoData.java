/*
 * Payload holding the refreshed user that UpdateUserInfoTask saves.
 */
package com.calnoto.mamafoodb.entity;

public class UserInfoData {
    public User user;
}
