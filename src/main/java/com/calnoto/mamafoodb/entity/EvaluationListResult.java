/*
 * Review list response: the shared envelope plus the list payload.
 */
package com.calnoto.mamafoodb.entity;

/**
 * 评论列表
 */
public class EvaluationListResult extends BaseEntity {
    public EvaluationListData data;
}
