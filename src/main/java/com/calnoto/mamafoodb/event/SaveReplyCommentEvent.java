/*
 * Event that carries a single Evaluation and nothing else.
 */
package com.calnoto.mamafoodb.event;

import com.calnoto.mamafoodb.entity.Evaluation;

/**
 * 回复评论后保持评论内容
 */
public class SaveReplyCommentEvent {
    public Evaluation evaluation;
}
