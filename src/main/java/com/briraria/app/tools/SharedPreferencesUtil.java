/*
 * Keeps one private preference file named "briraria" behind a single shared instance. Every put
 * writes through apply, so later reads see the value at once while the disk write finishes in the
 * background. Reads fall back to fixed defaults, so a stored "", -1 or false cannot be told apart
 * from a key that was never set.
 */
package com.briraria.app.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preference file for the whole app. Unset keys read as "", -1 and false.
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private final Context appContext;
    private SharedPreferences preferences;

    private SharedPreferencesUtil(Context context) {
        // Holding the application context instead of the caller's keeps the static instance from
        // holding on to an activity.
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences("briraria", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        // The instance is rebuilt whenever the caller's application context is a different object
        // from the cached one; synchronized keeps concurrent first calls from building two.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
