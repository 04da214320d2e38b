package com.calnoto.lib.view.listviewanimations.itemmanipulation;

import android.view.View;

/**
 * A touch listener that can also report whether swiping is currently enabled.
 */
public interface SwipeOnTouchListener extends View.OnTouchListener {

    /**
     * @return weather or not swiping is currently enabled.
     */
    boolean isSwiping();
}
