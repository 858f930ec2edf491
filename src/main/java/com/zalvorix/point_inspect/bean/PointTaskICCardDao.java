/*
 * Maps PointTaskICCard objects to and from rows of POINT_TASK_ICCARD through greenDAO's
 * AbstractDao. createTable and dropTable manage the table itself. The two bindValues methods write
 * an entity into an insert or update statement, and readKey and both readEntity methods rebuild
 * keys and entities from a cursor starting at a column offset. After an insert,
 * updateKeyAfterInsert copies the generated row id into the entity, which is how a link without an
 * id gets one.
 */
package com.zalvorix.point_inspect.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POINT_TASK_ICCARD". The key is a row id of its own, so one card may link to many
 * tasks and one task to many cards.
 */
public class PointTaskICCardDao extends AbstractDao<PointTaskICCard, Long> {

    public static final String TABLENAME = "POINT_TASK_ICCARD";

    /**
     * Properties of entity PointTaskICCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order in createTable, which is also the order
         * readEntity reads from offset + 0 to offset + 3, so the three have to stay in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PointTaskId = new Property(1, String.class, "pointTaskId", false, "POINT_TASK_ID");
        public final static Property CardNum = new Property(2, String.class, "cardNum", false, "CARD_NUM");
        public final static Property PathSort = new Property(3, int.class, "pathSort", false, "PATH_SORT");
    }

    public PointTaskICCardDao(DaoConfig config) {
        super(config);
    }
    
    public PointTaskICCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table and its rows are left untouched; with false, an
        // existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POINT_TASK_ICCARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POINT_TASK_ID\" TEXT," + // 1: pointTaskId
                "\"CARD_NUM\" TEXT," + // 2: cardNum
                "\"PATH_SORT\" INTEGER NOT NULL );"); // 3: pathSort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The rows go with the table; with ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINT_TASK_ICCARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PointTaskICCard entity) {
        // Clearing first matters because a null field below is skipped rather than bound, and
        // clearBindings makes that slot NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite's AUTOINCREMENT assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pointTaskId = entity.getPointTaskId();
        if (pointTaskId != null) {
            stmt.bindString(2, pointTaskId);
        }
 
        String cardNum = entity.getCardNum();
        if (cardNum != null) {
            stmt.bindString(3, cardNum);
        }
        // pathSort is a primitive int and is always bound, matching its NOT NULL column.
        stmt.bindLong(4, entity.getPathSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PointTaskICCard entity) {
        // Same binding as the DatabaseStatement version above, for a plain SQLiteStatement; a
        // column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pointTaskId = entity.getPointTaskId();
        if (pointTaskId != null) {
            stmt.bindString(2, pointTaskId);
        }
 
        String cardNum = entity.getCardNum();
        if (cardNum != null) {
            stmt.bindString(3, cardNum);
        }
        stmt.bindLong(4, entity.getPathSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; a NULL there comes back as a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PointTaskICCard readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked so that NULL stays null; PATH_SORT is NOT NULL and is
        // read straight as an int.
        PointTaskICCard entity = new PointTaskICCard(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pointTaskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardNum
            cursor.getInt(offset + 3) // pathSort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PointTaskICCard entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the method above,
        // overwriting all four fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPointTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPathSort(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PointTaskICCard entity, long rowId) {
        // Writes SQLite's new row id into the entity, so after the insert the object carries the
        // key its row received.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PointTaskICCard entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PointTaskICCard entity) {
        // Reports false for an entity whose id is still null, such as one not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity by key, not only insert
        // them.
        return true;
    }
    
}
