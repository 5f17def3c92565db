/*
 * Maps SearchHisKey entities to the SEARCH_HIS_KEY table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes entity fields into prepared
 * insert and update statements, and readKey and readEntity turn cursor rows back into entities.
 * Column order 0 for id and 1 for tag is shared by the Properties ordinals, the CREATE statement,
 * the 1-based bind indices and the cursor offsets, so all four must change together. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity so later updates and deletes
 * can find it.
 */
package com.briraria.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.briraria.app.bean.SearchHisKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_HIS_KEY".
*/
public class SearchHisKeyDao extends AbstractDao<SearchHisKey, Long> {

    /**
     * Matches the quoted table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "SEARCH_HIS_KEY";

    /**
     * Properties of entity SearchHisKey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to the "_id" column rather than "ID".
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property tagProperty = new Property(1, String.class, "tag", false, "TAG");
    }


    public SearchHisKeyDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHisKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out increasing ids that are not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HIS_KEY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG\" TEXT);"); // 1: tag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HIS_KEY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHisKey entity) {
        // Clearing first stops a reused statement from keeping the previous entity's values; a
        // null field is then left unbound and is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so id is 1 and tag is 2; a null id stays unbound and
            // SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHisKey entity) {
        // Same binding as the SQLiteStatement variant but for greenDAO's Database wrapper, so keep
        // both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the column where this entity starts in the row; with offset 0 the key is
        // read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHisKey readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, id then tag, and a NULL column becomes a null
        // field.
        SearchHisKey entity = new SearchHisKey( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // tag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHisKey entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchHisKey entity, long rowId) {
        // The SQLite row id becomes the entity's id, keeping the object and its row linked.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchHisKey entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHisKey entity) {
        // An entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changes of this entity back to its row.
        return true;
    }
    
}
