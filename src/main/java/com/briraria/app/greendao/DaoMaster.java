/*
 * Ties the four DAOs into schema version 1. createAllTables and dropAllTables call each DAO's
 * static table method in turn. The constructor registers each DAO class so the base class builds a
 * DaoConfig for it, and newSession hands that config map to a new DaoSession. OpenHelper builds
 * the tables when the database is first created, and DevOpenHelper rebuilds them when the stored
 * version is older.
 */
package com.briraria.app.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1: creates the tables and opens sessions, as greenDAO generates it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes an existing database go
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database tables using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BrowseKeyDao.createTable(db, ifNotExists);
        CategoryKeyDao.createTable(db, ifNotExists);
        HangYeKeyDao.createTable(db, ifNotExists);
        SearchHisKeyDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database tables using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BrowseKeyDao.dropTable(db, ifExists);
        CategoryKeyDao.dropTable(db, ifExists);
        HangYeKeyDao.dropTable(db, ifExists);
        SearchHisKeyDao.dropTable(db, ifExists);
    }

    /**
     * Each DAO class must be registered here, because DaoSession looks up its config in the map
     * these calls fill.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BrowseKeyDao.class);
        registerDaoClass(CategoryKeyDao.class);
        registerDaoClass(HangYeKeyDao.class);
        registerDaoClass(SearchHisKeyDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope caches loaded entities by key, so loading the same row twice
        // in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the schema on first open.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only on a new database, so the tables cannot already exist and ifNotExists can
            // be false.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping every table with ifExists true and recreating them discards all stored rows
            // on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
