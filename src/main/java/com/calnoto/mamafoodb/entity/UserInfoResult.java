/*
 * User info response: the shared envelope plus the user payload.
 */
package com.calnoto.mamafoodb.entity;

public class UserInfoResult extends BaseEntity {
    public UserInfoData data;
}
