/*
 * Adds user and first-open storage to the library preferences interface; BaseSharedPreferences
 * implements it.
 */
package com.calnoto.mamafoodb.itf;

import com.calnoto.mamafoodb.entity.User;

public interface ISharedPreferencesFactory extends com.calnoto.lib.itf.ISharedPreferencesFactory{
    void saveUser(User user);
    User getUser();
    boolean isFirstOpen();
    void saveFirstOpen(boolean b);
}
