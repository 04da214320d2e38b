/*
 * Payload holding the business count carried by BusinessCountResult.
 */
package com.calnoto.mamafoodb.entity;

public class BusinessCountData {
    public int business_count;
}
