/*
 * Stores the logged-in user as a JSON string and a first-open flag under the two key constants
 * below, using the inherited sp and editor handles. Each save calls commit right after the put,
 * and getUser parses the stored JSON back into a User with fastjson.
 */
package com.calnoto.mamafoodb.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calnoto.mamafoodb.entity.User;
import com.calnoto.mamafoodb.itf.ISharedPreferencesFactory;

public class BaseSharedPreferences extends com.calnoto.lib.base.config.BaseSharedPreferences
        implements ISharedPreferencesFactory {
    public static final String SAVE_USER="prefs_save_user";
    public static final String SAVE_ISFIRST_OPEN="prefs_save_isfirst_open";
    public BaseSharedPreferences(Context context) {
        super(context);
    }

    @Override
    public void saveUser(User user) {
        editor.putString(SAVE_USER, JSON.toJSONString(user));
        editor.commit();
    }

    @Override
    public User getUser() {
        String jsonStr = sp.getString(SAVE_USER, null);
        // When no user has been saved, jsonStr is null, and fastjson's parseObject returns null
        // for null text, so callers get null.
        return JSON.parseObject(jsonStr, User.class);
    }

    @Override
    public boolean isFirstOpen() {
        // Defaults to true, so a fresh install reports a first open until saveFirstOpen(false) is
        // stored.
        return sp.getBoolean(SAVE_ISFIRST_OPEN, true);
    }

    @Override
    public void saveFirstOpen(boolean isFirst) {
        editor.putBoolean(SAVE_ISFIRST_OPEN, isFirst);
        editor.commit();
    }
}
