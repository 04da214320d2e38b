/*
 * Order info response: the shared envelope plus an OrderInfoData payload.
 */
package com.calnoto.mamafoodb.entity;

public class OrderInfoResult extends BaseEntity {
    public OrderInfoData data;
}
