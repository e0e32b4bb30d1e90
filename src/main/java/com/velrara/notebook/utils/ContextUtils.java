package com.velrara.notebook.utils;

import android.content.Context;

/**
 * Keeps the application context for code that has none of its own.
 */
public class ContextUtils {
    private static Context applicationContext;

    public static void setNotelistContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
