/*
 * Code-request response whose data is a plain string, not an object.
 */
package com.calnoto.mamafoodb.entity;

/**
 * 请求验证码返回
 */
public class GetVcodeResult extends BaseEntity {
    public String data;
}
