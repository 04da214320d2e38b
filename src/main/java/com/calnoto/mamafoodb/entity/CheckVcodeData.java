/*
 * Payload of the code-check response, holding the user that CheckVCodeTask saves.
 */
package com.calnoto.mamafoodb.entity;

public class CheckVcodeData {
    /**
     * 用户数据
     */
    public User user;
}
