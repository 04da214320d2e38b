/*
 * Code-check response: the shared envelope plus the payload holding the user.
 */
package com.calnoto.mamafoodb.entity;

/**
 * 登录解析返回用户资料
 */
public class CheckVcodeResult extends BaseEntity {
    public CheckVcodeData data;
}
