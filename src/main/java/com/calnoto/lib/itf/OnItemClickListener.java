/*
 * A callback that receives a clicked item's position, element and view.
 */
package com.calnoto.lib.itf;

import android.view.View;

public interface OnItemClickListener<T> {

    public void onItemClick(final int position, final T element, View view);
}
