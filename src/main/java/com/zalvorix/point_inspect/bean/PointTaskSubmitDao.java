/*
 * Maps PointTaskSubmit entities to and from the SQLite table POINT_TASK_SUBMIT, keyed by the
 * String id rather than a numeric row id. createTable and dropTable manage the schema. bindValues
 * writes an entity's thirteen fields into an insert or update statement, and readKey and both
 * readEntity methods read a cursor row back. All of them depend on one shared column order, from
 * URLS at 0 to USER_ID at 12, so the Properties ordinals, the CREATE TABLE column list, the
 * 1-based statement indexes and the 0-based cursor offsets must change together. The boolean
 * isReport is stored as the integer 1 or 0.
 */
package com.zalvorix.point_inspect.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "POINT_TASK_SUBMIT". */
public class PointTaskSubmitDao extends AbstractDao<PointTaskSubmit, String> {

    /**
     * Table name for queries; createTable and dropTable spell the same quoted name out literally,
     * so a rename must touch all three places.
     */
    public static final String TABLENAME = "POINT_TASK_SUBMIT";

    /**
     * Properties of entity PointTaskSubmit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset that readEntity uses and is one less than the
         * statement index in bindValues; urls has ordinal 0 and binds at 1.
         */
        public final static Property Urls = new Property(0, String.class, "urls", false, "URLS");
        /**
         * The only property flagged as primary key; this TEXT key is read by readKey at offset+1
         * and bound at statement index 2.
         */
        public final static Property Id = new Property(1, String.class, "id", true, "ID");
        public final static Property CheckResult = new Property(2, String.class, "checkResult", false, "CHECK_RESULT");
        public final static Property CheckSubmitContent = new Property(3, String.class, "checkSubmitContent", false, "CHECK_SUBMIT_CONTENT");
        public final static Property LeaderId = new Property(4, long.class, "leaderId", false, "LEADER_ID");
        public final static Property WorkSheetPriority = new Property(5, int.class, "workSheetPriority", false, "WORK_SHEET_PRIORITY");
        public final static Property DepartmentId = new Property(6, long.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property ComponentId = new Property(7, long.class, "componentId", false, "COMPONENT_ID");
        public final static Property DeviceId = new Property(8, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property Description = new Property(9, String.class, "description", false, "DESCRIPTION");
        public final static Property IsReport = new Property(10, boolean.class, "isReport", false, "IS_REPORT");
        public final static Property SubmitTime = new Property(11, long.class, "submitTime", false, "SUBMIT_TIME");
        public final static Property UserId = new Property(12, String.class, "userId", false, "USER_ID");
    }


    public PointTaskSubmitDao(DaoConfig config) {
        super(config);
    }
    
    public PointTaskSubmitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS so the call does not fail on a database that already has
        // the table. Numeric and boolean columns are NOT NULL because the entity holds them as
        // primitives, while TEXT columns other than ID may be NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POINT_TASK_SUBMIT\" (" +
                "\"URLS\" TEXT," + // 0: urls
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: id
                "\"CHECK_RESULT\" TEXT," + // 2: checkResult
                "\"CHECK_SUBMIT_CONTENT\" TEXT," + // 3: checkSubmitContent
                "\"LEADER_ID\" INTEGER NOT NULL ," + // 4: leaderId
                "\"WORK_SHEET_PRIORITY\" INTEGER NOT NULL ," + // 5: workSheetPriority
                "\"DEPARTMENT_ID\" INTEGER NOT NULL ," + // 6: departmentId
                "\"COMPONENT_ID\" INTEGER NOT NULL ," + // 7: componentId
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 8: deviceId
                "\"DESCRIPTION\" TEXT," + // 9: description
                "\"IS_REPORT\" INTEGER NOT NULL ," + // 10: isReport
                "\"SUBMIT_TIME\" INTEGER NOT NULL ," + // 11: submitTime
                "\"USER_ID\" TEXT);"); // 12: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINT_TASK_SUBMIT\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement whose parameter index is the Property ordinal plus one. For
     * example, id has ordinal 1 and binds at 2, and userId has ordinal 12 and binds at 13.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PointTaskSubmit entity) {
        // SQLite keeps a reused statement's bindings until they are cleared. Clearing first makes
        // each null String field, which is skipped below, go in as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        String urls = entity.getUrls();
        if (urls != null) {
            stmt.bindString(1, urls);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String checkResult = entity.getCheckResult();
        if (checkResult != null) {
            stmt.bindString(3, checkResult);
        }
 
        String checkSubmitContent = entity.getCheckSubmitContent();
        if (checkSubmitContent != null) {
            stmt.bindString(4, checkSubmitContent);
        }
        // Primitive fields are bound without a null check; workSheetPriority widens from int to
        // long.
        stmt.bindLong(5, entity.getLeaderId());
        stmt.bindLong(6, entity.getWorkSheetPriority());
        stmt.bindLong(7, entity.getDepartmentId());
        stmt.bindLong(8, entity.getComponentId());
        stmt.bindLong(9, entity.getDeviceId());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(11, entity.getIsReport() ? 1L: 0L);
        stmt.bindLong(12, entity.getSubmitTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PointTaskSubmit entity) {
        // Same binding as the DatabaseStatement version, for Android's plain SQLiteStatement; keep
        // the two identical whenever columns change.
        stmt.clearBindings();
 
        String urls = entity.getUrls();
        if (urls != null) {
            stmt.bindString(1, urls);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String checkResult = entity.getCheckResult();
        if (checkResult != null) {
            stmt.bindString(3, checkResult);
        }
 
        String checkSubmitContent = entity.getCheckSubmitContent();
        if (checkSubmitContent != null) {
            stmt.bindString(4, checkSubmitContent);
        }
        stmt.bindLong(5, entity.getLeaderId());
        stmt.bindLong(6, entity.getWorkSheetPriority());
        stmt.bindLong(7, entity.getDepartmentId());
        stmt.bindLong(8, entity.getComponentId());
        stmt.bindLong(9, entity.getDeviceId());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
        stmt.bindLong(11, entity.getIsReport() ? 1L: 0L);
        stmt.bindLong(12, entity.getSubmitTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
    }

    /**
     * Reads the key from the ID column, one past the row's offset; a NULL ID gives null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /**
     * Builds a new entity from the row that starts at offset, passing the columns to the
     * constructor in column order. TEXT columns are checked with isNull so that NULL stays null,
     * while NOT NULL numeric columns are read directly. With offset 0, description comes from
     * column 9 and isReport from column 10.
     */
    @Override
    public PointTaskSubmit readEntity(Cursor cursor, int offset) {
        PointTaskSubmit entity = new PointTaskSubmit(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // urls
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // checkResult
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // checkSubmitContent
            cursor.getLong(offset + 4), // leaderId
            cursor.getInt(offset + 5), // workSheetPriority
            cursor.getLong(offset + 6), // departmentId
            cursor.getLong(offset + 7), // componentId
            cursor.getLong(offset + 8), // deviceId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description
            cursor.getShort(offset + 10) != 0, // isReport
            cursor.getLong(offset + 11), // submitTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // userId
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, with the same offsets and null
     * handling as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, PointTaskSubmit entity, int offset) {
        entity.setUrls(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCheckResult(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCheckSubmitContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLeaderId(cursor.getLong(offset + 4));
        entity.setWorkSheetPriority(cursor.getInt(offset + 5));
        entity.setDepartmentId(cursor.getLong(offset + 6));
        entity.setComponentId(cursor.getLong(offset + 7));
        entity.setDeviceId(cursor.getLong(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsReport(cursor.getShort(offset + 10) != 0);
        entity.setSubmitTime(cursor.getLong(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * The key is the entity's own String id, so the SQLite rowId from the insert is ignored and
     * nothing is written back to the entity.
     */
    @Override
    protected final String updateKeyAfterInsert(PointTaskSubmit entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(PointTaskSubmit entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as having a key once its id is non-null.
     */
    @Override
    public boolean hasKey(PointTaskSubmit entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true permits updates to rows already stored, matched by id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
