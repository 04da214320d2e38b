/*
 * Home page response wrapping the shared envelope around HomePageData.
 */
package com.calnoto.mamafoodb.entity;

public class HomePageResult extends BaseEntity {
    public HomePageData data;
}
