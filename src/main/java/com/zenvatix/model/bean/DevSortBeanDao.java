/*
 * Maps DevSortBean objects to rows of the DEV_SORT_BEAN table for greenDAO. createTable and
 * dropTable manage the schema, the bindValues pair writes an entity's fields into insert and
 * update statements, and readKey and readEntity turn a cursor row back into a key or an entity.
 * One column order is shared by Properties, the CREATE statement, the bind indices (which count
 * from 1) and the cursor offsets (which count from 0): 0 id, 1 cloudId, 2 sort. All of them must
 * change together. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity.
 */
package com.zenvatix.model.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEV_SORT_BEAN", in the form greenDAO's generator gives it.
 */
public class DevSortBeanDao extends AbstractDao<DevSortBean, Long> {

    public static final String TABLENAME = "DEV_SORT_BEAN";

    /**
     * Properties of entity DevSortBean. Can be used for QueryBuilder and for referencing column
     * names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal, which is its offset from the start
         * of the entity in a cursor. "_id" is the primary-key column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CloudId = new Property(1, String.class, "cloudId", false, "CLOUD_ID");
        public final static Property Sort = new Property(2, int.class, "sort", false, "SORT");
    }

    public DevSortBeanDao(DaoConfig config) {
        super(config);
    }

    public DevSortBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call can run on an existing database without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEV_SORT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLOUD_ID\" TEXT," + // 1: cloudId
                "\"SORT\" INTEGER NOT NULL );"); // 2: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEV_SORT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DevSortBean entity) {
        // Statements are reused, so old bindings must be cleared first. A null id or cloudId
        // leaves its slot unbound, which stores NULL; a NULL _id lets AUTOINCREMENT choose the
        // key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cloudId = entity.getCloudId();
        if (cloudId != null) {
            stmt.bindString(2, cloudId);
        }
        // sort is a primitive int in a NOT NULL column, so it is bound every time without a null
        // check.
        stmt.bindLong(3, entity.getSort());
    }

    /**
     * This is the same binding as the DatabaseStatement version, written for a platform
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DevSortBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cloudId = entity.getCloudId();
        if (cloudId != null) {
            stmt.bindString(2, cloudId);
        }
        stmt.bindLong(3, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a wider row can hold
        // several entities side by side.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DevSortBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order 0, 1, 2. A NULL id or cloud id becomes
        // a Java null rather than 0 or an empty string.
        DevSortBean entity = new DevSortBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cloudId
                cursor.getInt(offset + 2) // sort
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DevSortBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCloudId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DevSortBean entity, long rowId) {
        // SQLite's row id becomes the entity's id, so a later insertOrReplace of the same object
        // targets that row instead of adding a new one.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DevSortBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DevSortBean entity) {
        // A null id means the entity carries no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing entity objects to be updated and refilled from the table.
        return true;
    }

}
