/*
 * Contract for taking motion events and reporting whether scaling is underway.
 */
package com.calnoto.lib.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent e);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
