/*
 * Keeps the process-wide Application in a static field and opens the local greenDAO database once
 * at start-up, exposing its session statically. onCreate sets both fields, so the static getters
 * return null if read before it runs.
 */
package com.briraria.app.app;

import android.app.Application;
import android.content.Context;

import com.briraria.app.greendao.DaoMaster;
import com.briraria.app.greendao.DaoSession;
import com.briraria.app.tools.HC_Screen;

public class MyApplication extends Application {
    /**
     * Set in onCreate; getInstance, getContext and getAppContext all return this same object.
     */
    private static MyApplication instance;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HC_Screen.init(this);
        // DevOpenHelper opens or creates briraria.db. greenDAO's dev helper drops and recreates
        // its tables when the schema version changes.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "briraria.db").getWritableDb()).newSession();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
