/*
 * Open-status response: the shared envelope plus the new-status payload.
 */
package com.calnoto.mamafoodb.entity;

/**
 * 更改营业状态
 */
public class UpdateOpenStatusResult extends BaseEntity {
    public UpdateOpenStatusData data;
}
