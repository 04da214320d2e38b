/*
 * A contract for a preferences store. It exposes the underlying preferences and editor,
 * change-listener registration, and typed accessors for a cookie and a last comment count.
 */
package com.calnoto.lib.itf;

import android.content.SharedPreferences;

public interface ISharedPreferencesFactory {
    SharedPreferences getSharedPreferences();

    SharedPreferences.Editor getEditor();

    void registerOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener);

    void unregisterOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener);

    void setCookie(String cookie);

    String getCookie();

    int getLastCommentCount();

    void setLastCommentCount(int commentCount);
}
