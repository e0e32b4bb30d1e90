/*
 * Reads and writes strings in the private preference file notebook. The file is looked up through
 * ContextUtils on each call, so ContextUtils.setNotelistContext must run first.
 */
package com.velrara.notebook.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings, kept in the app's SharedPreferences.
 */
public class SPUtils {
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences() {
        return ContextUtils.getApplicationContext().getSharedPreferences("notebook", Context.MODE_PRIVATE);
    }

    /**
     * Gives "" when the key is unset.
     */
    public String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public void put(String key, String value) {
        // apply saves in the background, but getString sees the new value at once.
        getPreferences().edit().putString(key, value).apply();
    }
}
