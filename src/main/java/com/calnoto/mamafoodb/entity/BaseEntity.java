/*
 * Code and content fields shared by every result wrapper; tasks compare code with "R00000".
 */
package com.calnoto.mamafoodb.entity;

public class BaseEntity {

    public String content;

    public String code;
}
