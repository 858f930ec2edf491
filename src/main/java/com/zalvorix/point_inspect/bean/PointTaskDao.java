/*
 * Maps PointTask objects to rows of the POINT_TASK SQLite table and back, on top of greenDAO's
 * AbstractDao. Writing goes from an entity into bindValues, which puts each field into a numbered
 * statement parameter. Reading goes from a cursor into readEntity, which takes each column at the
 * given offset plus the property's ordinal. The Properties ordinals, the column list in
 * createTable, the bind positions (ordinal plus one) and the cursor positions (offset plus
 * ordinal) all follow one column order, so adding, removing or moving a field means changing all
 * of them together. Two list fields pass through converter instances owned by this DAO, and
 * attached entities receive the DaoSession given at construction.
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
 * The key type is String because the primary key is the text ID column, not a SQLite rowid, so the
 * key must already be set on the entity before it is stored.
 */
public class PointTaskDao extends AbstractDao<PointTask, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable, which repeat it as a
     * literal instead of using this constant.
     */
    public static final String TABLENAME = "POINT_TASK";

    /**
     * Stays null when the one-argument constructor is used; attachEntity hands whatever value is
     * here to every entity it attaches.
     */
    private DaoSession daoSession;



    /** Properties of entity PointTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        /**
         * Each Property is built from its zero-based ordinal, Java type, entity field name,
         * primary-key flag and column name. Only Id has the flag set. The ordinal is the cursor
         * position relative to the offset in readEntity, and the bind position in bindValues is
         * one higher, so Id is read at offset+0 and bound at 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DepartmentId = new Property(1, String.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property DepartmentName = new Property(2, String.class, "departmentName", false, "DEPARTMENT_NAME");
        public final static Property DeviceId = new Property(3, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceName = new Property(4, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceCode = new Property(5, String.class, "deviceCode", false, "DEVICE_CODE");
        public final static Property ComponentId = new Property(6, String.class, "componentId", false, "COMPONENT_ID");
        public final static Property DeviceComponentId = new Property(7, String.class, "deviceComponentId", false, "DEVICE_COMPONENT_ID");
        public final static Property ComponentName = new Property(8, String.class, "componentName", false, "COMPONENT_NAME");
        public final static Property ComponentCode = new Property(9, String.class, "componentCode", false, "COMPONENT_CODE");
        public final static Property CheckOperator = new Property(10, String.class, "checkOperator", false, "CHECK_OPERATOR");
        public final static Property OperatorName = new Property(11, String.class, "operatorName", false, "OPERATOR_NAME");
        /**
         * Int, long and boolean properties map to INTEGER NOT NULL columns and are always bound,
         * because a primitive field can never be null. Text properties map to nullable TEXT
         * columns.
         */
        public final static Property CheckType = new Property(12, int.class, "checkType", false, "CHECK_TYPE");
        public final static Property CheckContent = new Property(13, String.class, "checkContent", false, "CHECK_CONTENT");
        public final static Property CheckResult = new Property(14, String.class, "checkResult", false, "CHECK_RESULT");
        public final static Property CheckResultName = new Property(15, String.class, "checkResultName", false, "CHECK_RESULT_NAME");
        public final static Property CheckSubmitTime = new Property(16, String.class, "checkSubmitTime", false, "CHECK_SUBMIT_TIME");
        /**
         * Status is ordinal 17, so bindValues writes it to parameter 18 and readEntity reads it
         * from offset+17. Worked this way, any property's two positions can be checked against
         * each other.
         */
        public final static Property Status = new Property(17, int.class, "status", false, "STATUS");
        public final static Property StatusName = new Property(18, String.class, "statusName", false, "STATUS_NAME");
        public final static Property CheckSubmitContent = new Property(19, String.class, "checkSubmitContent", false, "CHECK_SUBMIT_CONTENT");
        public final static Property StartTime = new Property(20, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(21, long.class, "endTime", false, "END_TIME");
        public final static Property WorkSheetId = new Property(22, String.class, "workSheetId", false, "WORK_SHEET_ID");
        public final static Property CreateTime = new Property(23, long.class, "createTime", false, "CREATE_TIME");
        /**
         * PictureList is a plain String stored as it is, unlike the two list properties at
         * ordinals 50 and 51, which pass through converters.
         */
        public final static Property PictureList = new Property(24, String.class, "pictureList", false, "PICTURE_LIST");
        public final static Property IsClock = new Property(25, int.class, "isClock", false, "IS_CLOCK");
        public final static Property ValidityDate = new Property(26, int.class, "validityDate", false, "VALIDITY_DATE");
        public final static Property ClockStatus = new Property(27, String.class, "clockStatus", false, "CLOCK_STATUS");
        public final static Property IcCardClockTime = new Property(28, String.class, "icCardClockTime", false, "IC_CARD_CLOCK_TIME");
        public final static Property Area = new Property(29, String.class, "area", false, "AREA");
        public final static Property CheckLeaderIds = new Property(30, String.class, "checkLeaderIds", false, "CHECK_LEADER_IDS");
        public final static Property SurplusTime = new Property(31, String.class, "surplusTime", false, "SURPLUS_TIME");
        public final static Property RecordStatus = new Property(32, String.class, "recordStatus", false, "RECORD_STATUS");
        public final static Property WorkSheet = new Property(33, String.class, "workSheet", false, "WORK_SHEET");
        /**
         * Boolean properties are written as 1 or 0 and read back as true for any nonzero value, so
         * the column holds an integer, not a text flag.
         */
        public final static Property RecordIsExecute = new Property(34, boolean.class, "recordIsExecute", false, "RECORD_IS_EXECUTE");
        public final static Property IsOverDue = new Property(35, boolean.class, "isOverDue", false, "IS_OVER_DUE");
        public final static Property CardNum = new Property(36, String.class, "cardNum", false, "CARD_NUM");
        public final static Property LeaderList = new Property(37, String.class, "leaderList", false, "LEADER_LIST");
        public final static Property SyncType = new Property(38, int.class, "syncType", false, "SYNC_TYPE");
        public final static Property IsReport = new Property(39, boolean.class, "isReport", false, "IS_REPORT");
        public final static Property LeaderId = new Property(40, String.class, "leaderId", false, "LEADER_ID");
        public final static Property LeaderName = new Property(41, String.class, "leaderName", false, "LEADER_NAME");
        public final static Property WorkSheetPriority = new Property(42, String.class, "workSheetPriority", false, "WORK_SHEET_PRIORITY");
        public final static Property WorkSheetPriorityName = new Property(43, String.class, "workSheetPriorityName", false, "WORK_SHEET_PRIORITY_NAME");
        public final static Property Description = new Property(44, String.class, "description", false, "DESCRIPTION");
        public final static Property SubmitTime = new Property(45, long.class, "submitTime", false, "SUBMIT_TIME");
        public final static Property UserId = new Property(46, String.class, "userId", false, "USER_ID");
        public final static Property SyncClockType = new Property(47, int.class, "syncClockType", false, "SYNC_CLOCK_TYPE");
        public final static Property IcCardClockPeriod = new Property(48, int.class, "icCardClockPeriod", false, "IC_CARD_CLOCK_PERIOD");
        public final static Property CardNums = new Property(49, String.class, "cardNums", false, "CARD_NUMS");
        /**
         * Declared as String.class because the column holds the converter's string form. The
         * entity itself exposes this value as a List of Problem, and readEntity converts it back.
         */
        public final static Property UnsolvedWorkSheetList = new Property(50, String.class, "unsolvedWorkSheetList", false, "UNSOLVED_WORK_SHEET_LIST");
        public final static Property ResolveWorkSheetIdList = new Property(51, String.class, "resolveWorkSheetIdList", false, "RESOLVE_WORK_SHEET_ID_LIST");
        /**
         * The last ordinal is 52, so the table has 53 columns, bindValues ends at parameter 53 and
         * readEntity's last read is offset+52.
         */
        public final static Property TalkPhotoStatus = new Property(52, int.class, "talkPhotoStatus", false, "TALK_PHOTO_STATUS");
    };

    /**
     * A single converter instance per DAO serves both bindValues overloads and both readEntity
     * methods. It turns the List of Problem into the string bound at parameter 51, and turns the
     * text at offset+50 back into a list.
     */
    private final Problem_convert unsolvedWorkSheetListConverter = new Problem_convert();
    /**
     * Works like the converter above, for the List of Integer: written to parameter 52 and read
     * back from column offset+51.
     */
    private final InterConverter resolveWorkSheetIdListConverter = new InterConverter();

    /**
     * Without a session, daoSession keeps its default null, so entities attached through this DAO
     * get a null session.
     */
    public PointTaskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao and also keeps it here, because attachEntity needs it for
     * each entity it attaches.
     */
    public PointTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "POINT_TASK", so
        // running it against an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, shown by the trailing comments.
        // TEXT columns accept NULL. Every primitive field, booleans included, gets INTEGER NOT
        // NULL. ID is TEXT PRIMARY KEY NOT NULL, so a row needs a non-null, unique id: inserting
        // an entity whose id is null or already present fails in SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"POINT_TASK\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DEPARTMENT_ID\" TEXT," + // 1: departmentId
                "\"DEPARTMENT_NAME\" TEXT," + // 2: departmentName
                "\"DEVICE_ID\" TEXT," + // 3: deviceId
                "\"DEVICE_NAME\" TEXT," + // 4: deviceName
                "\"DEVICE_CODE\" TEXT," + // 5: deviceCode
                "\"COMPONENT_ID\" TEXT," + // 6: componentId
                "\"DEVICE_COMPONENT_ID\" TEXT," + // 7: deviceComponentId
                "\"COMPONENT_NAME\" TEXT," + // 8: componentName
                "\"COMPONENT_CODE\" TEXT," + // 9: componentCode
                "\"CHECK_OPERATOR\" TEXT," + // 10: checkOperator
                "\"OPERATOR_NAME\" TEXT," + // 11: operatorName
                "\"CHECK_TYPE\" INTEGER NOT NULL ," + // 12: checkType
                "\"CHECK_CONTENT\" TEXT," + // 13: checkContent
                "\"CHECK_RESULT\" TEXT," + // 14: checkResult
                "\"CHECK_RESULT_NAME\" TEXT," + // 15: checkResultName
                "\"CHECK_SUBMIT_TIME\" TEXT," + // 16: checkSubmitTime
                "\"STATUS\" INTEGER NOT NULL ," + // 17: status
                "\"STATUS_NAME\" TEXT," + // 18: statusName
                "\"CHECK_SUBMIT_CONTENT\" TEXT," + // 19: checkSubmitContent
                "\"START_TIME\" INTEGER NOT NULL ," + // 20: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 21: endTime
                "\"WORK_SHEET_ID\" TEXT," + // 22: workSheetId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 23: createTime
                "\"PICTURE_LIST\" TEXT," + // 24: pictureList
                "\"IS_CLOCK\" INTEGER NOT NULL ," + // 25: isClock
                "\"VALIDITY_DATE\" INTEGER NOT NULL ," + // 26: validityDate
                "\"CLOCK_STATUS\" TEXT," + // 27: clockStatus
                "\"IC_CARD_CLOCK_TIME\" TEXT," + // 28: icCardClockTime
                "\"AREA\" TEXT," + // 29: area
                "\"CHECK_LEADER_IDS\" TEXT," + // 30: checkLeaderIds
                "\"SURPLUS_TIME\" TEXT," + // 31: surplusTime
                "\"RECORD_STATUS\" TEXT," + // 32: recordStatus
                "\"WORK_SHEET\" TEXT," + // 33: workSheet
                "\"RECORD_IS_EXECUTE\" INTEGER NOT NULL ," + // 34: recordIsExecute
                "\"IS_OVER_DUE\" INTEGER NOT NULL ," + // 35: isOverDue
                "\"CARD_NUM\" TEXT," + // 36: cardNum
                "\"LEADER_LIST\" TEXT," + // 37: leaderList
                "\"SYNC_TYPE\" INTEGER NOT NULL ," + // 38: syncType
                "\"IS_REPORT\" INTEGER NOT NULL ," + // 39: isReport
                "\"LEADER_ID\" TEXT," + // 40: leaderId
                "\"LEADER_NAME\" TEXT," + // 41: leaderName
                "\"WORK_SHEET_PRIORITY\" TEXT," + // 42: workSheetPriority
                "\"WORK_SHEET_PRIORITY_NAME\" TEXT," + // 43: workSheetPriorityName
                "\"DESCRIPTION\" TEXT," + // 44: description
                "\"SUBMIT_TIME\" INTEGER NOT NULL ," + // 45: submitTime
                "\"USER_ID\" TEXT," + // 46: userId
                "\"SYNC_CLOCK_TYPE\" INTEGER NOT NULL ," + // 47: syncClockType
                "\"IC_CARD_CLOCK_PERIOD\" INTEGER NOT NULL ," + // 48: icCardClockPeriod
                "\"CARD_NUMS\" TEXT," + // 49: cardNums
                "\"UNSOLVED_WORK_SHEET_LIST\" TEXT," + // 50: unsolvedWorkSheetList
                "\"RESOLVE_WORK_SHEET_ID_LIST\" TEXT," + // 51: resolveWorkSheetIdList
                "\"TALK_PHOTO_STATUS\" INTEGER NOT NULL );"); // 52: talkPhotoStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the plain DROP TABLE raises an SQLite error when the table is
        // absent. With true, a missing table is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINT_TASK\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from one entity. Parameter n carries the column
     * with ordinal n-1, so checkType (ordinal 12) goes to 13 and talkPhotoStatus (ordinal 52) goes
     * to 53. Text fields are bound only when non-null; primitives are always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PointTask entity) {
        // Null text fields are skipped rather than bound. Clearing first ensures a skipped
        // parameter becomes NULL and does not keep a value from an entity bound earlier to the
        // same statement object.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 unbound, which writes NULL into the NOT NULL primary key,
        // and the insert is rejected by SQLite.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        // Each nullable text field follows the same pattern: read once from the getter and bind
        // only if present, so an empty string is stored as an empty string while null becomes SQL
        // NULL.
        String departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindString(2, departmentId);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(3, departmentName);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(5, deviceName);
        }
 
        String deviceCode = entity.getDeviceCode();
        if (deviceCode != null) {
            stmt.bindString(6, deviceCode);
        }
 
        String componentId = entity.getComponentId();
        if (componentId != null) {
            stmt.bindString(7, componentId);
        }
 
        String deviceComponentId = entity.getDeviceComponentId();
        if (deviceComponentId != null) {
            stmt.bindString(8, deviceComponentId);
        }
 
        String componentName = entity.getComponentName();
        if (componentName != null) {
            stmt.bindString(9, componentName);
        }
 
        String componentCode = entity.getComponentCode();
        if (componentCode != null) {
            stmt.bindString(10, componentCode);
        }
 
        String checkOperator = entity.getCheckOperator();
        if (checkOperator != null) {
            stmt.bindString(11, checkOperator);
        }
 
        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(12, operatorName);
        }
        // A primitive int has no null case, so it is bound unconditionally, which the NOT NULL
        // constraint on CHECK_TYPE also requires.
        stmt.bindLong(13, entity.getCheckType());
 
        String checkContent = entity.getCheckContent();
        if (checkContent != null) {
            stmt.bindString(14, checkContent);
        }
 
        String checkResult = entity.getCheckResult();
        if (checkResult != null) {
            stmt.bindString(15, checkResult);
        }
 
        String checkResultName = entity.getCheckResultName();
        if (checkResultName != null) {
            stmt.bindString(16, checkResultName);
        }
 
        String checkSubmitTime = entity.getCheckSubmitTime();
        if (checkSubmitTime != null) {
            stmt.bindString(17, checkSubmitTime);
        }
        // Status sits between two nullable text fields, so its bind position, 18, comes straight
        // from ordinal 17 and not from any count of the surrounding fields.
        stmt.bindLong(18, entity.getStatus());
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(19, statusName);
        }
 
        String checkSubmitContent = entity.getCheckSubmitContent();
        if (checkSubmitContent != null) {
            stmt.bindString(20, checkSubmitContent);
        }
        // Both times are longs bound as they are; no unit conversion happens here, so readEntity
        // returns exactly the stored number.
        stmt.bindLong(21, entity.getStartTime());
        stmt.bindLong(22, entity.getEndTime());
 
        String workSheetId = entity.getWorkSheetId();
        if (workSheetId != null) {
            stmt.bindString(23, workSheetId);
        }
        // Ordinal 23 goes to parameter 24. Binding it one position off would silently put the
        // value into PICTURE_LIST's neighbour column instead of failing.
        stmt.bindLong(24, entity.getCreateTime());
 
        String pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(25, pictureList);
        }
        // isClock and validityDate are ints, not booleans, so their full value is stored, not a
        // 0/1 flag.
        stmt.bindLong(26, entity.getIsClock());
        stmt.bindLong(27, entity.getValidityDate());
 
        String clockStatus = entity.getClockStatus();
        if (clockStatus != null) {
            stmt.bindString(28, clockStatus);
        }
 
        String icCardClockTime = entity.getIcCardClockTime();
        if (icCardClockTime != null) {
            stmt.bindString(29, icCardClockTime);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(30, area);
        }
 
        String checkLeaderIds = entity.getCheckLeaderIds();
        if (checkLeaderIds != null) {
            stmt.bindString(31, checkLeaderIds);
        }
 
        String surplusTime = entity.getSurplusTime();
        if (surplusTime != null) {
            stmt.bindString(32, surplusTime);
        }
 
        String recordStatus = entity.getRecordStatus();
        if (recordStatus != null) {
            stmt.bindString(33, recordStatus);
        }
 
        String workSheet = entity.getWorkSheet();
        if (workSheet != null) {
            stmt.bindString(34, workSheet);
        }
        // Booleans are stored as 1L or 0L. Only these two values are ever written here, and
        // readEntity maps any nonzero back to true.
        stmt.bindLong(35, entity.getRecordIsExecute() ? 1L: 0L);
        stmt.bindLong(36, entity.getIsOverDue() ? 1L: 0L);
 
        String cardNum = entity.getCardNum();
        if (cardNum != null) {
            stmt.bindString(37, cardNum);
        }
 
        String leaderList = entity.getLeaderList();
        if (leaderList != null) {
            stmt.bindString(38, leaderList);
        }
        // syncType is an int bound unconditionally at parameter 39, ordinal 38.
        stmt.bindLong(39, entity.getSyncType());
        // isReport, ordinal 39, follows the same 1/0 encoding at parameter 40.
        stmt.bindLong(40, entity.getIsReport() ? 1L: 0L);
 
        String leaderId = entity.getLeaderId();
        if (leaderId != null) {
            stmt.bindString(41, leaderId);
        }
 
        String leaderName = entity.getLeaderName();
        if (leaderName != null) {
            stmt.bindString(42, leaderName);
        }
 
        String workSheetPriority = entity.getWorkSheetPriority();
        if (workSheetPriority != null) {
            stmt.bindString(43, workSheetPriority);
        }
 
        String workSheetPriorityName = entity.getWorkSheetPriorityName();
        if (workSheetPriorityName != null) {
            stmt.bindString(44, workSheetPriorityName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(45, description);
        }
        // submitTime is a long bound unconditionally at parameter 46, ordinal 45.
        stmt.bindLong(46, entity.getSubmitTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(47, userId);
        }
        // Both int fields are bound unconditionally at parameters 48 and 49, ordinals 47 and 48.
        stmt.bindLong(48, entity.getSyncClockType());
        stmt.bindLong(49, entity.getIcCardClockPeriod());
 
        String cardNums = entity.getCardNums();
        if (cardNums != null) {
            stmt.bindString(50, cardNums);
        }
 
        // The list is converted only when non-null. A null list leaves parameter 51 NULL, and
        // readEntity turns NULL back into null without calling the converter, so null survives a
        // round trip. An empty list still goes through the converter, so its stored form depends
        // on Problem_convert.
        List<Problem> unsolvedWorkSheetList = entity.getUnsolvedWorkSheetList();
        if (unsolvedWorkSheetList != null) {
            stmt.bindString(51, unsolvedWorkSheetListConverter.convertToDatabaseValue(unsolvedWorkSheetList));
        }
 
        List<Integer> resolveWorkSheetIdList = entity.getResolveWorkSheetIdList();
        if (resolveWorkSheetIdList != null) {
            // Same pattern for the List of Integer at parameter 52, read back from column
            // offset+51.
            stmt.bindString(52, resolveWorkSheetIdListConverter.convertToDatabaseValue(resolveWorkSheetIdList));
        }
        // The last parameter, 53, matches ordinal 52. A new column must be added after it, here
        // and in every other place that follows the column order.
        stmt.bindLong(53, entity.getTalkPhotoStatus());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement. Both
     * overloads must bind identical positions, or rows would differ depending on which statement
     * type greenDAO passes in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PointTask entity) {
        // Cleared for the same reason as in the other overload: skipped null text fields must
        // become NULL, not leftovers from a previous bind.
        stmt.clearBindings();
 
        String id = entity.getId();
        // As above, a null id leaves the primary key NULL and the insert fails.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindString(2, departmentId);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(3, departmentName);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(5, deviceName);
        }
 
        String deviceCode = entity.getDeviceCode();
        if (deviceCode != null) {
            stmt.bindString(6, deviceCode);
        }
 
        String componentId = entity.getComponentId();
        if (componentId != null) {
            stmt.bindString(7, componentId);
        }
 
        String deviceComponentId = entity.getDeviceComponentId();
        if (deviceComponentId != null) {
            stmt.bindString(8, deviceComponentId);
        }
 
        String componentName = entity.getComponentName();
        if (componentName != null) {
            stmt.bindString(9, componentName);
        }
 
        String componentCode = entity.getComponentCode();
        if (componentCode != null) {
            stmt.bindString(10, componentCode);
        }
 
        String checkOperator = entity.getCheckOperator();
        if (checkOperator != null) {
            stmt.bindString(11, checkOperator);
        }
 
        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(12, operatorName);
        }
        // checkType is always bound, matching the other overload's parameter 13.
        stmt.bindLong(13, entity.getCheckType());
 
        String checkContent = entity.getCheckContent();
        if (checkContent != null) {
            stmt.bindString(14, checkContent);
        }
 
        String checkResult = entity.getCheckResult();
        if (checkResult != null) {
            stmt.bindString(15, checkResult);
        }
 
        String checkResultName = entity.getCheckResultName();
        if (checkResultName != null) {
            stmt.bindString(16, checkResultName);
        }
 
        String checkSubmitTime = entity.getCheckSubmitTime();
        if (checkSubmitTime != null) {
            stmt.bindString(17, checkSubmitTime);
        }
        stmt.bindLong(18, entity.getStatus());
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(19, statusName);
        }
 
        String checkSubmitContent = entity.getCheckSubmitContent();
        if (checkSubmitContent != null) {
            stmt.bindString(20, checkSubmitContent);
        }
        stmt.bindLong(21, entity.getStartTime());
        stmt.bindLong(22, entity.getEndTime());
 
        String workSheetId = entity.getWorkSheetId();
        if (workSheetId != null) {
            stmt.bindString(23, workSheetId);
        }
        stmt.bindLong(24, entity.getCreateTime());
 
        String pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(25, pictureList);
        }
        stmt.bindLong(26, entity.getIsClock());
        stmt.bindLong(27, entity.getValidityDate());
 
        String clockStatus = entity.getClockStatus();
        if (clockStatus != null) {
            stmt.bindString(28, clockStatus);
        }
 
        String icCardClockTime = entity.getIcCardClockTime();
        if (icCardClockTime != null) {
            stmt.bindString(29, icCardClockTime);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(30, area);
        }
 
        String checkLeaderIds = entity.getCheckLeaderIds();
        if (checkLeaderIds != null) {
            stmt.bindString(31, checkLeaderIds);
        }
 
        String surplusTime = entity.getSurplusTime();
        if (surplusTime != null) {
            stmt.bindString(32, surplusTime);
        }
 
        String recordStatus = entity.getRecordStatus();
        if (recordStatus != null) {
            stmt.bindString(33, recordStatus);
        }
 
        String workSheet = entity.getWorkSheet();
        if (workSheet != null) {
            stmt.bindString(34, workSheet);
        }
        // Same 1L/0L encoding for recordIsExecute and isOverDue at parameters 35 and 36.
        stmt.bindLong(35, entity.getRecordIsExecute() ? 1L: 0L);
        stmt.bindLong(36, entity.getIsOverDue() ? 1L: 0L);
 
        String cardNum = entity.getCardNum();
        if (cardNum != null) {
            stmt.bindString(37, cardNum);
        }
 
        String leaderList = entity.getLeaderList();
        if (leaderList != null) {
            stmt.bindString(38, leaderList);
        }
        stmt.bindLong(39, entity.getSyncType());
        stmt.bindLong(40, entity.getIsReport() ? 1L: 0L);
 
        String leaderId = entity.getLeaderId();
        if (leaderId != null) {
            stmt.bindString(41, leaderId);
        }
 
        String leaderName = entity.getLeaderName();
        if (leaderName != null) {
            stmt.bindString(42, leaderName);
        }
 
        String workSheetPriority = entity.getWorkSheetPriority();
        if (workSheetPriority != null) {
            stmt.bindString(43, workSheetPriority);
        }
 
        String workSheetPriorityName = entity.getWorkSheetPriorityName();
        if (workSheetPriorityName != null) {
            stmt.bindString(44, workSheetPriorityName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(45, description);
        }
        stmt.bindLong(46, entity.getSubmitTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(47, userId);
        }
        stmt.bindLong(48, entity.getSyncClockType());
        stmt.bindLong(49, entity.getIcCardClockPeriod());
 
        String cardNums = entity.getCardNums();
        if (cardNums != null) {
            stmt.bindString(50, cardNums);
        }
 
        // The shared converter instance produces the string for parameter 51 here as well; a null
        // list leaves the parameter NULL.
        List<Problem> unsolvedWorkSheetList = entity.getUnsolvedWorkSheetList();
        if (unsolvedWorkSheetList != null) {
            stmt.bindString(51, unsolvedWorkSheetListConverter.convertToDatabaseValue(unsolvedWorkSheetList));
        }
 
        List<Integer> resolveWorkSheetIdList = entity.getResolveWorkSheetIdList();
        if (resolveWorkSheetIdList != null) {
            stmt.bindString(52, resolveWorkSheetIdListConverter.convertToDatabaseValue(resolveWorkSheetIdList));
        }
        // Must also stay at 53 to match the column count.
        stmt.bindLong(53, entity.getTalkPhotoStatus());
    }

    /**
     * Runs when AbstractDao attaches a loaded or inserted entity. After the base step, it hands
     * the entity the session stored by the constructor, which is null if the one-argument
     * constructor was used.
     */
    @Override
    protected final void attachEntity(PointTask entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first PointTask column of the row, at offset+0. A NULL there gives a null
        // key, not an exception.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PointTask readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row. The arguments are positional and must follow
        // the parameter order of PointTask's constructor. Each column is taken at offset plus its
        // ordinal: with offset 0 the id comes from column 0 and talkPhotoStatus from 52; with
        // offset 10, from 10 and 62. Text columns are checked with isNull first, primitive columns
        // are read directly since their columns are NOT NULL, booleans come from getShort != 0,
        // and the two list columns reach their converters only when non-NULL.
        PointTask entity = new PointTask( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // departmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // departmentName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // componentId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deviceComponentId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // componentName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // componentCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // checkOperator
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // operatorName
            cursor.getInt(offset + 12), // checkType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // checkContent
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // checkResult
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // checkResultName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // checkSubmitTime
            cursor.getInt(offset + 17), // status
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // statusName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // checkSubmitContent
            cursor.getLong(offset + 20), // startTime
            cursor.getLong(offset + 21), // endTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // workSheetId
            cursor.getLong(offset + 23), // createTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // pictureList
            cursor.getInt(offset + 25), // isClock
            cursor.getInt(offset + 26), // validityDate
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // clockStatus
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // icCardClockTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // area
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // checkLeaderIds
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // surplusTime
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // recordStatus
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // workSheet
            cursor.getShort(offset + 34) != 0, // recordIsExecute
            cursor.getShort(offset + 35) != 0, // isOverDue
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // cardNum
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // leaderList
            cursor.getInt(offset + 38), // syncType
            cursor.getShort(offset + 39) != 0, // isReport
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // leaderId
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // leaderName
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // workSheetPriority
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // workSheetPriorityName
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // description
            cursor.getLong(offset + 45), // submitTime
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // userId
            cursor.getInt(offset + 47), // syncClockType
            cursor.getInt(offset + 48), // icCardClockPeriod
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // cardNums
            cursor.isNull(offset + 50) ? null : unsolvedWorkSheetListConverter.convertToEntityProperty(cursor.getString(offset + 50)), // unsolvedWorkSheetList
            cursor.isNull(offset + 51) ? null : resolveWorkSheetIdListConverter.convertToEntityProperty(cursor.getString(offset + 51)), // resolveWorkSheetIdList
            cursor.getInt(offset + 52) // talkPhotoStatus
        );
        // Only column values are copied into the returned object; no session is set in this
        // method.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PointTask entity, int offset) {
        // Overwrites every field of an existing entity, id included, from the same positions the
        // constructor form uses. Fields are never left at their old values, so a NULL text column
        // sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDepartmentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDepartmentName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setComponentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceComponentId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setComponentName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setComponentCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCheckOperator(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOperatorName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Int columns go through getInt, long columns through getLong, matching the Java type
        // declared for each ordinal in Properties.
        entity.setCheckType(cursor.getInt(offset + 12));
        entity.setCheckContent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCheckResult(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCheckResultName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCheckSubmitTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStatus(cursor.getInt(offset + 17));
        entity.setStatusName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCheckSubmitContent(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // startTime and endTime are read as longs at offset+20 and offset+21, ordinals 20 and 21.
        entity.setStartTime(cursor.getLong(offset + 20));
        entity.setEndTime(cursor.getLong(offset + 21));
        entity.setWorkSheetId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCreateTime(cursor.getLong(offset + 23));
        entity.setPictureList(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // isClock and validityDate are read as plain ints, so any stored number comes back
        // unchanged.
        entity.setIsClock(cursor.getInt(offset + 25));
        entity.setValidityDate(cursor.getInt(offset + 26));
        entity.setClockStatus(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIcCardClockTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setArea(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCheckLeaderIds(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSurplusTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRecordStatus(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setWorkSheet(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Booleans are decoded as nonzero, so a stored 1 becomes true and 0 becomes false,
        // matching the 1L/0L written by bindValues.
        entity.setRecordIsExecute(cursor.getShort(offset + 34) != 0);
        entity.setIsOverDue(cursor.getShort(offset + 35) != 0);
        entity.setCardNum(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setLeaderList(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setSyncType(cursor.getInt(offset + 38));
        // isReport is read at offset+39, the same position the constructor form uses.
        entity.setIsReport(cursor.getShort(offset + 39) != 0);
        entity.setLeaderId(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setLeaderName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setWorkSheetPriority(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setWorkSheetPriorityName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setDescription(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // submitTime is read as a long at offset+45, ordinal 45.
        entity.setSubmitTime(cursor.getLong(offset + 45));
        entity.setUserId(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setSyncClockType(cursor.getInt(offset + 47));
        entity.setIcCardClockPeriod(cursor.getInt(offset + 48));
        entity.setCardNums(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        // NULL is checked before conversion, so the converter only ever receives stored text,
        // never null.
        entity.setUnsolvedWorkSheetList(cursor.isNull(offset + 50) ? null : unsolvedWorkSheetListConverter.convertToEntityProperty(cursor.getString(offset + 50)));
        entity.setResolveWorkSheetIdList(cursor.isNull(offset + 51) ? null : resolveWorkSheetIdListConverter.convertToEntityProperty(cursor.getString(offset + 51)));
        // talkPhotoStatus, at ordinal 52, is the last column read, matching the 53-column layout.
        entity.setTalkPhotoStatus(cursor.getInt(offset + 52));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PointTask entity, long rowId) {
        // The rowId SQLite returns is ignored because the key is the text id that was already on
        // the entity before insert. The result is that id unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PointTask entity) {
        // Accepts a null entity and returns a null key for it instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PointTask entity) {
        // Dereferences the entity directly, so a null entity throws NullPointerException. It is
        // true only when the entity's id has been set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true; this DAO reports its entities to AbstractDao as updateable.
        return true;
    }
    
}
