/*
 * Maps CategoryKey entities to the CATEGORY_KEY table for greenDAO. Writes go through bindValues,
 * which fills statement parameters in column order. Reads go through readKey and readEntity, which
 * take the same columns from a cursor starting at offset. The two primitive fields are stored as
 * NOT NULL integers: the boolean as 0 or 1 and the position as a plain int. The other fields are
 * nullable, and only those are null-checked. Properties, createTable, the bind indexes and the
 * cursor offsets share one column order.
 */
package com.briraria.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.briraria.app.bean.CategoryKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY_KEY".
 */
public class CategoryKeyDao extends AbstractDao<CategoryKey, Long> {

    public static final String TABLENAME = "CATEGORY_KEY";

    /**
     * Properties of entity CategoryKey, in column order.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property hangyeProperty = new Property(1, String.class, "hangye", false, "HANGYE");
        /**
         * Declared as a primitive boolean, so it maps to an INTEGER NOT NULL column holding 1 or
         * 0, never NULL.
         */
        public final static Property focusRemainProperty = new Property(2, boolean.class, "focus_remain", false, "FOCUS_REMAIN");
        public final static Property posProperty = new Property(3, int.class, "pos", false, "POS");
        public final static Property typeProperty = new Property(4, String.class, "type", false, "TYPE");
    }

    public CategoryKeyDao(DaoConfig config) {
        super(config);
    }

    public CategoryKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FOCUS_REMAIN and POS are NOT NULL because their entity fields are primitives and always
        // bound; an insert that left them unbound would fail the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_KEY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HANGYE\" TEXT," + // 1: hangye
                "\"FOCUS_REMAIN\" INTEGER NOT NULL," + // 2: focus_remain
                "\"POS\" INTEGER NOT NULL," + // 3: pos
                "\"TYPE\" TEXT);"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_KEY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryKey entity) {
        // Clearing first leaves any skipped nullable parameter (id, hangye, type) as NULL instead
        // of the value from the entity bound before.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String hangye = entity.getHangye();
        if (hangye != null) {
            stmt.bindString(2, hangye);
        }
        // Bound on every call with no null check; true is stored as 1 and false as 0.
        stmt.bindLong(3, entity.getFocus_remain() ? 1L : 0L);
        // pos is an int and is bound as a long; it is always written, so 0 is stored as 0, not
        // NULL.
        stmt.bindLong(4, entity.getPos());
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryKey entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String hangye = entity.getHangye();
        if (hangye != null) {
            stmt.bindString(2, hangye);
        }
        stmt.bindLong(3, entity.getFocus_remain() ? 1L : 0L);
        stmt.bindLong(4, entity.getPos());
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CategoryKey readEntity(Cursor cursor, int offset) {
        return new CategoryKey( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hangye
            cursor.getShort(offset + 2) != 0, // focus_remain
            cursor.getInt(offset + 3), // pos
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // type
        );
    }

    @Override
    public void readEntity(Cursor cursor, CategoryKey entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHangye(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFocus_remain(cursor.getShort(offset + 2) != 0);
        entity.setPos(cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(CategoryKey entity, long rowId) {
        // Stores the id SQLite generated so the entity is then keyed and later saves update this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CategoryKey entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CategoryKey entity) {
        // A null id means the row was never inserted, so greenDAO's save inserts it; otherwise it
        // updates.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
