/*
 * Two setters for the empty view of a list.
 */
package com.calnoto.lib.view.refresh.base;

import android.view.View;

public interface EmptyViewMethodAccessor {

    public void setEmptyView(View emptyView);

    public void setEmptyViewInternal(View emptyView);

}
