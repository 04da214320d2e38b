/*
 * Payload returned after an open-status change, holding the new status.
 */
package com.calnoto.mamafoodb.entity;

public class UpdateOpenStatusData {
    /**
     * 0：表示商家的开启状态修改为“打烊”
     * 1表示商家状态修改为“营业”
     */
    public int status;
}
