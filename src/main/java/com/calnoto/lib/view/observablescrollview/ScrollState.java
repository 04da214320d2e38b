/*
 * Direction of a scroll, or STOP, passed when touch ends.
 */
package com.calnoto.lib.view.observablescrollview;

public enum ScrollState{
    STOP, UP, DOWN;
}
