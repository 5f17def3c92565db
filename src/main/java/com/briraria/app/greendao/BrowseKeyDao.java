/*
 * Maps BrowseKey entities to rows of the BROWSE_KEY table through the hooks that greenDAO's
 * AbstractDao calls on every insert, update and query. Writing goes through bindValues, which
 * copies the six fields into a prepared statement by position. Reading goes through readKey and
 * readEntity, which take them from a cursor by the same positions. updateKeyAfterInsert finishes
 * an insert by storing the generated row id on the entity. Properties, createTable, the bind
 * indexes and the cursor offsets must all use one column order, so adding or moving a column means
 * changing all four together.
 */
package com.briraria.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.briraria.app.bean.BrowseKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BROWSE_KEY" (browse history; itemIdProperty is the page id).
 */
public class BrowseKeyDao extends AbstractDao<BrowseKey, Long> {

    public static final String TABLENAME = "BROWSE_KEY";

    /**
     * Properties of entity BrowseKey, in column order.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: the statement index is that position
         * plus one and the cursor index is offset plus it, so these ordinals must stay 0 to 5 in
         * table order; only idProperty is flagged as the primary key.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property itemIdProperty = new Property(1, String.class, "pageId", false, "PAGE_ID");
        public final static Property titleProperty = new Property(2, String.class, "title", false, "TITLE");
        public final static Property imgProperty = new Property(3, String.class, "img", false, "IMG");
        public final static Property tagProperty = new Property(4, String.class, "tag", false, "TAG");
        public final static Property timeProperty = new Property(5, String.class, "time", false, "TIME");
    }

    public BrowseKeyDao(DaoConfig config) {
        super(config);
    }

    public BrowseKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if BROWSE_KEY already exists, so that
        // form is only right for a fresh database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY AUTOINCREMENT means a NULL _id on insert makes SQLite assign a new
        // row id that is not reused from deleted rows; the other five columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"BROWSE_KEY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAGE_ID\" TEXT," + // 1: pageId
                "\"TITLE\" TEXT," + // 2: title
                "\"IMG\" TEXT," + // 3: img
                "\"TAG\" TEXT," + // 4: tag
                "\"TIME\" TEXT);"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROWSE_KEY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrowseKey entity) {
        // Statements are reused across entities, so clearing first makes every parameter skipped
        // below NULL; without it a null title would keep the previous entity's title.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(2, pageId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrowseKey entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(2, pageId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BrowseKey readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order id, pageId, title, img, tag, time, and each SQL NULL
        // becomes a Java null; a row holding only a title comes back with the other four strings
        // null.
        return new BrowseKey( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // time
        );
    }

    @Override
    public void readEntity(Cursor cursor, BrowseKey entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(BrowseKey entity, long rowId) {
        // Writing the assigned row id onto the entity makes hasKey true, so a later save updates
        // this row instead of inserting a copy; inserting into an empty table gives rowId 1 and
        // the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BrowseKey entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrowseKey entity) {
        // greenDAO's save inserts when this is false and updates when it is true, so an entity
        // with no id is always inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
