/*
 * Event carrying the review that was replied to and the reply text.
 */
package com.calnoto.mamafoodb.event;

import com.calnoto.mamafoodb.entity.Evaluation;

/**
 * 回复评论成功通知更改数据
 */
public class ReplySuccessEvent {
    public Evaluation evaluation;
    public String replyComment;
}
