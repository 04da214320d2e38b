/*
 * Declares an empty Constant class that holds no members.
 */
package com.calnoto.mamafoodb.util;

public class Constant {
}
