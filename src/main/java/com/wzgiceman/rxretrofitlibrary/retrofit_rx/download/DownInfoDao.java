/*
 * Maps DownInfo objects to rows of the DOWN_INFO table for greenDAO's AbstractDao, with the id
 * column as key. Each Properties ordinal is the column's position in createTable, its bind index
 * minus one in bindValues, and its distance from offset in readKey and readEntity. These orders
 * must change together, or values land in the wrong columns. DbDownUtil builds this DAO on its own
 * database and calls insertOrReplace, update, delete and queries through it.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_INFO", in the form greenDAO's generator gives it.
 */
public class DownInfoDao extends AbstractDao<DownInfo, Long> {

    public static final String TABLENAME = "DOWN_INFO";

    /**
     * Properties of entity DownInfo. Can be used for QueryBuilder and for referencing column
     * names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, whose Java field id maps to the column "_id". The other
         * properties keep their field name in upper case with underscores as the column name.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property SavePath = new Property(1, String.class, "savePath", false, "SAVE_PATH");
        public final static Property CountLength = new Property(2, long.class, "countLength", false, "COUNT_LENGTH");
        public final static Property ReadLength = new Property(3, long.class, "readLength", false, "READ_LENGTH");
        public final static Property DownName = new Property(4, String.class, "downName", false, "DOWN_NAME");
        public final static Property PictureUrl = new Property(5, String.class, "pictureUrl", false, "PICTURE_URL");
        public final static Property MsgId = new Property(6, String.class, "msgId", false, "MSG_ID");
        public final static Property CutUrl = new Property(7, String.class, "cutUrl", false, "CUT_URL");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
        /**
         * The state is stored as an int. DbDownUtil.queryDownState compares this column with
         * DownState.FINISH.ordinal().
         */
        public final static Property StateInte = new Property(9, int.class, "stateInte", false, "STATE_INTE");
    }

    public DownInfoDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive long and int fields get NOT NULL INTEGER columns, and String fields get
        // nullable TEXT. This matches readEntity, which checks isNull only on the TEXT columns.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"SAVE_PATH\" TEXT," + // 1: savePath
                "\"COUNT_LENGTH\" INTEGER NOT NULL ," + // 2: countLength
                "\"READ_LENGTH\" INTEGER NOT NULL ," + // 3: readLength
                "\"DOWN_NAME\" TEXT," + // 4: downName
                "\"PICTURE_URL\" TEXT," + // 5: pictureUrl
                "\"MSG_ID\" TEXT," + // 6: msgId
                "\"CUT_URL\" TEXT," + // 7: cutUrl
                "\"URL\" TEXT," + // 8: url
                "\"STATE_INTE\" INTEGER NOT NULL );"); // 9: stateInte
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Bind index is ordinal plus one: id is 1 and stateInte is 10.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownInfo entity) {
        // bindString leaves null strings unbound. Clearing first makes such a column NULL rather
        // than the value of the entity bound before on this reused statement.
        stmt.clearBindings();
        // The id is bound as the entity holds it, so an insert writes that value into _id.
        stmt.bindLong(1, entity.getId());
        bindString(stmt, 2, entity.getSavePath());
        stmt.bindLong(3, entity.getCountLength());
        stmt.bindLong(4, entity.getReadLength());
        bindString(stmt, 5, entity.getDownName());
        bindString(stmt, 6, entity.getPictureUrl());
        bindString(stmt, 7, entity.getMsgId());
        bindString(stmt, 8, entity.getCutUrl());
        bindString(stmt, 9, entity.getUrl());
        stmt.bindLong(10, entity.getStateInte());
    }

    /**
     * For a null value nothing is bound, which after clearBindings gives SQL NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Same bindings for a plain SQLiteStatement. Keep both bindValues methods in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        bindString(stmt, 2, entity.getSavePath());
        stmt.bindLong(3, entity.getCountLength());
        stmt.bindLong(4, entity.getReadLength());
        bindString(stmt, 5, entity.getDownName());
        bindString(stmt, 6, entity.getPictureUrl());
        bindString(stmt, 7, entity.getMsgId());
        bindString(stmt, 8, entity.getCutUrl());
        bindString(stmt, 9, entity.getUrl());
        stmt.bindLong(10, entity.getStateInte());
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's columns, which start at offset in the cursor
        // row.
        return cursor.getLong(offset + 0);
    }

    @Override
    public DownInfo readEntity(Cursor cursor, int offset) {
        // TEXT columns come back as null when NULL. The numeric columns are NOT NULL and are read
        // directly.
        DownInfo entity = new DownInfo( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // savePath
                cursor.getLong(offset + 2), // countLength
                cursor.getLong(offset + 3), // readLength
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // downName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pictureUrl
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msgId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cutUrl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // url
                cursor.getInt(offset + 9) // stateInte
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownInfo entity, int offset) {
        // Refreshes an existing object in place from the row, field by field, in the same column
        // order as the constructor call.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSavePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountLength(cursor.getLong(offset + 2));
        entity.setReadLength(cursor.getLong(offset + 3));
        entity.setDownName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPictureUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCutUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStateInte(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownInfo entity, long rowId) {
        // Writes the row id returned by the insert back into the entity. For an INTEGER PRIMARY
        // KEY table that row id is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownInfo entity) {
        // A null entity has no key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownInfo entity) {
        // Any call throws. The id is a primitive long, so an entity cannot be told apart as
        // lacking a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update be used on these entities, as DbDownUtil.update does.
        return true;
    }

}
