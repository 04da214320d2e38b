/*
 * A review id together with the reviewer's nickname and the merchant's reply text.
 */
package com.calnoto.mamafoodb.entity;

public class ReplyInfo {
    public String mom_nickname;
    public String reply_comment;
    public int eid;
}
