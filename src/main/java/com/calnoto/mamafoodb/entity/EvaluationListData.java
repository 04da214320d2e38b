/*
 * Review list payload: the total review count plus a list of reviews.
 */
package com.calnoto.mamafoodb.entity;

import java.util.List;

public class EvaluationListData {
    /**
     * 评论总个数
     */
    public int total;
    public List<Evaluation> business_evaluation_list;
}
