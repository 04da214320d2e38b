/*
 * Response wrapper adding a business-count payload to the shared envelope.
 */
package com.calnoto.mamafoodb.entity;

/**
 * 商家关系对应商家数
 */
public class BusinessCountResult extends BaseEntity {
    public BusinessCountData data;
}
