/*
 * Income list response: the shared envelope plus the income rows payload.
 */
package com.calnoto.mamafoodb.entity;

public class IncomeListResult extends BaseEntity {
    public IncomeListData data;
}
