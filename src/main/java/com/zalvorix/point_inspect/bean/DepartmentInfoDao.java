/*
 * Maps DepartmentInfo to the three-column DEPARTMENT_INFO table for greenDAO. It creates and drops
 * the table, binds an entity's fields into insert or update statements, and rebuilds entities from
 * cursor rows. The text id is the primary key and is taken from the entity, not from the SQLite
 * row id. On both the write and the read path, the children list goes through one
 * DepartmentInfo_convert instance, so a tree is written as JSON text and comes back as a new list.
 */
package com.zalvorix.point_inspect.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEPARTMENT_INFO". Only the rows inserted are stored (the top of the tree); each
 * row keeps its whole subtree as JSON text in CHILDREN.
 */
public class DepartmentInfoDao extends AbstractDao<DepartmentInfo, String> {

    public static final String TABLENAME = "DEPARTMENT_INFO";

    /**
     * Properties of entity DepartmentInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0, 1 and 2 match cursor columns offset + 0, + 1 and + 2 and statement indexes
         * 1, 2 and 3. Children is typed String because the column holds the converted text.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Children = new Property(2, String.class, "children", false, "CHILDREN");
    }

    /**
     * A single converter instance is reused for every bind and every read in this DAO.
     */
    private final DepartmentInfo_convert childrenConverter = new DepartmentInfo_convert();

    public DepartmentInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DepartmentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS "DEPARTMENT_INFO" (...),
        // so it does not fail when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEPARTMENT_INFO\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CHILDREN\" TEXT);"); // 2: children
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPARTMENT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DepartmentInfo entity) {
        // The statement is reused between entities and a null field is skipped. Clearing first
        // makes that skipped field bind as SQL NULL; without it, the field would keep the previous
        // entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id is left unbound, and the NOT NULL primary key then rejects the insert, so the
        // id must be set first.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        List<DepartmentInfo> children = entity.getChildren();
        // Example: an empty children list binds "" rather than NULL. On read the column is not
        // null, the converter turns "" into null, and the entity comes back with children set to
        // null.
        if (children != null) {
            stmt.bindString(3, childrenConverter.convertToDatabaseValue(children));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DepartmentInfo entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        List<DepartmentInfo> children = entity.getChildren();
        if (children != null) {
            stmt.bindString(3, childrenConverter.convertToDatabaseValue(children));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's fields start in the cursor, so the same code
        // can read rows from queries that include other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DepartmentInfo readEntity(Cursor cursor, int offset) {
        DepartmentInfo entity = new DepartmentInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : childrenConverter.convertToEntityProperty(cursor.getString(offset + 2)) // children
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DepartmentInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChildren(cursor.isNull(offset + 2) ? null : childrenConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DepartmentInfo entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(DepartmentInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DepartmentInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows this DAO to update existing rows.
        return true;
    }
    
}
