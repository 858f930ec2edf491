/*
 * Maps OrderInfo objects to rows of the ORDER_INFO SQLite table through greenDAO's AbstractDao,
 * keyed by the String id column. The nested Properties class gives each field its column name and
 * ordinal. createTable and dropTable manage the schema. The two bindValues methods write an entity
 * into a prepared statement, and the two readEntity methods rebuild one from a cursor row. All
 * four rely on the same fixed column order: ordinal n is bind index n + 1 and cursor column offset
 * + n. The two list fields pass through the converter fields on the way in and out and are stored
 * as TEXT.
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
 * The DAO for OrderInfo, with String as the key type. The key is the entity's own id rather than a
 * SQLite row id, so inserts never hand a generated key back to the entity.
 */
public class OrderInfoDao extends AbstractDao<OrderInfo, String> {

    /**
     * The table name used for queries. It must match the quoted name in the literal SQL of
     * createTable and dropTable, which do not reference this constant.
     */
    public static final String TABLENAME = "ORDER_INFO";

    /**
     * Properties of entity OrderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. Only this property passes true for the flag, so ID is the single key
         * column. The ordinal doubles as the cursor column index used in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Sn = new Property(1, String.class, "sn", false, "SN");
        /**
         * Properties with primitive Java types such as int, long and boolean map to INTEGER NOT
         * NULL columns in createTable. They are always bound and never null-checked when read.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property OrgId = new Property(3, String.class, "orgId", false, "ORG_ID");
        public final static Property DepartmentId = new Property(4, String.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property DepartmentName = new Property(5, String.class, "departmentName", false, "DEPARTMENT_NAME");
        public final static Property Leader = new Property(6, String.class, "leader", false, "LEADER");
        public final static Property Handler = new Property(7, String.class, "handler", false, "HANDLER");
        public final static Property Receiver = new Property(8, String.class, "receiver", false, "RECEIVER");
        public final static Property ReceiverName = new Property(9, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property LeaderName = new Property(10, String.class, "leaderName", false, "LEADER_NAME");
        public final static Property Description = new Property(11, String.class, "description", false, "DESCRIPTION");
        /**
         * The long properties (reportTime, createTime, updateTime, endRemindTime) are stored and
         * read with bindLong and getLong. They keep their full 64-bit value, unlike the int
         * properties, which are read back with getInt.
         */
        public final static Property ReportTime = new Property(12, long.class, "reportTime", false, "REPORT_TIME");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        public final static Property HandleType = new Property(14, int.class, "handleType", false, "HANDLE_TYPE");
        public final static Property CreateTime = new Property(15, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(16, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property DeviceId = new Property(17, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property ComponentId = new Property(18, String.class, "componentId", false, "COMPONENT_ID");
        public final static Property DeviceName = new Property(19, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property ComponentName = new Property(20, String.class, "componentName", false, "COMPONENT_NAME");
        public final static Property DeviceCode = new Property(21, String.class, "deviceCode", false, "DEVICE_CODE");
        public final static Property ComponentCode = new Property(22, String.class, "componentCode", false, "COMPONENT_CODE");
        public final static Property Operator = new Property(23, String.class, "operator", false, "OPERATOR");
        public final static Property Submitter = new Property(24, String.class, "submitter", false, "SUBMITTER");
        public final static Property ErrHandleStatus = new Property(25, int.class, "errHandleStatus", false, "ERR_HANDLE_STATUS");
        public final static Property ErrHandleType = new Property(26, int.class, "errHandleType", false, "ERR_HANDLE_TYPE");
        public final static Property EndRemindTime = new Property(27, long.class, "endRemindTime", false, "END_REMIND_TIME");
        public final static Property Priority = new Property(28, int.class, "priority", false, "PRIORITY");
        public final static Property OperatorName = new Property(29, String.class, "operatorName", false, "OPERATOR_NAME");
        public final static Property DelayReasonType = new Property(30, int.class, "delayReasonType", false, "DELAY_REASON_TYPE");
        public final static Property DelayReasonDescription = new Property(31, String.class, "delayReasonDescription", false, "DELAY_REASON_DESCRIPTION");
        public final static Property OverhaulDuration = new Property(32, String.class, "overhaulDuration", false, "OVERHAUL_DURATION");
        /**
         * This boolean has no boolean column type behind it. It is written as the integers 1 or 0
         * and read back as any nonzero value meaning true.
         */
        public final static Property SparePartsPrepare = new Property(33, boolean.class, "sparePartsPrepare", false, "SPARE_PARTS_PREPARE");
        public final static Property OverhaulFlag = new Property(34, int.class, "overhaulFlag", false, "OVERHAUL_FLAG");
        public final static Property OverhaulMan = new Property(35, String.class, "overhaulMan", false, "OVERHAUL_MAN");
        public final static Property OverhaulContent = new Property(36, String.class, "overhaulContent", false, "OVERHAUL_CONTENT");
        public final static Property OverhaulDays = new Property(37, int.class, "overhaulDays", false, "OVERHAUL_DAYS");
        /**
         * The field and column name are spelled STATUS_DECRIPTION. Any rename must change this
         * Property, the createTable text and the entity accessors together, or reads and writes
         * will target a column that does not exist.
         */
        public final static Property StatusDecription = new Property(38, String.class, "statusDecription", false, "STATUS_DECRIPTION");
        /**
         * pictureList is a plain String column with no converter, unlike files and
         * workSheetHandleList below.
         */
        public final static Property PictureList = new Property(39, String.class, "pictureList", false, "PICTURE_LIST");
        public final static Property RemainAlarmTimes = new Property(40, int.class, "remainAlarmTimes", false, "REMAIN_ALARM_TIMES");
        public final static Property IsNeedUpload = new Property(41, boolean.class, "isNeedUpload", false, "IS_NEED_UPLOAD");
        public final static Property IsCreate = new Property(42, boolean.class, "isCreate", false, "IS_CREATE");
        public final static Property HandleDescription = new Property(43, String.class, "handleDescription", false, "HANDLE_DESCRIPTION");
        public final static Property LastHandleLeader = new Property(44, String.class, "lastHandleLeader", false, "LAST_HANDLE_LEADER");
        /**
         * Declared as String.class because the column holds text. The entity field is actually a
         * List<FileInfo>, converted by filesConverter when it is bound or read.
         */
        public final static Property Files = new Property(45, String.class, "files", false, "FILES");
        /**
         * The last ordinal, 46. The table therefore has 47 columns, and the highest bind index
         * used in bindValues is 47.
         */
        public final static Property WorkSheetHandleList = new Property(46, String.class, "workSheetHandleList", false, "WORK_SHEET_HANDLE_LIST");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * overloads. The value written and the value read back therefore go through the same pair of
     * conversion methods.
     */
    private final FileInfo_convert filesConverter = new FileInfo_convert();
    /**
     * Converts the List<OrderHandleInfo> held in workSheetHandleList to and from the String stored
     * in WORK_SHEET_HANDLE_LIST.
     */
    private final OrderHandleInfo_convert workSheetHandleListConverter = new OrderHandleInfo_convert();

    /**
     * Builds the DAO from a table configuration alone, without a DaoSession.
     */
    public OrderInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a DaoSession as well, passing both to AbstractDao.
     */
    public OrderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. The trailing comments give each ordinal, which must
        // stay in line with Properties, the bind indices (ordinal + 1) and the cursor offsets. The
        // NOT NULL columns are exactly those bound unconditionally from primitive getters. The
        // nullable TEXT columns are the ones bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_INFO\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SN\" TEXT," + // 1: sn
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"ORG_ID\" TEXT," + // 3: orgId
                "\"DEPARTMENT_ID\" TEXT," + // 4: departmentId
                "\"DEPARTMENT_NAME\" TEXT," + // 5: departmentName
                "\"LEADER\" TEXT," + // 6: leader
                "\"HANDLER\" TEXT," + // 7: handler
                "\"RECEIVER\" TEXT," + // 8: receiver
                "\"RECEIVER_NAME\" TEXT," + // 9: receiverName
                "\"LEADER_NAME\" TEXT," + // 10: leaderName
                "\"DESCRIPTION\" TEXT," + // 11: description
                "\"REPORT_TIME\" INTEGER NOT NULL ," + // 12: reportTime
                "\"STATUS\" INTEGER NOT NULL ," + // 13: status
                "\"HANDLE_TYPE\" INTEGER NOT NULL ," + // 14: handleType
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 15: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 16: updateTime
                "\"DEVICE_ID\" TEXT," + // 17: deviceId
                "\"COMPONENT_ID\" TEXT," + // 18: componentId
                "\"DEVICE_NAME\" TEXT," + // 19: deviceName
                "\"COMPONENT_NAME\" TEXT," + // 20: componentName
                "\"DEVICE_CODE\" TEXT," + // 21: deviceCode
                "\"COMPONENT_CODE\" TEXT," + // 22: componentCode
                "\"OPERATOR\" TEXT," + // 23: operator
                "\"SUBMITTER\" TEXT," + // 24: submitter
                "\"ERR_HANDLE_STATUS\" INTEGER NOT NULL ," + // 25: errHandleStatus
                "\"ERR_HANDLE_TYPE\" INTEGER NOT NULL ," + // 26: errHandleType
                "\"END_REMIND_TIME\" INTEGER NOT NULL ," + // 27: endRemindTime
                "\"PRIORITY\" INTEGER NOT NULL ," + // 28: priority
                "\"OPERATOR_NAME\" TEXT," + // 29: operatorName
                "\"DELAY_REASON_TYPE\" INTEGER NOT NULL ," + // 30: delayReasonType
                "\"DELAY_REASON_DESCRIPTION\" TEXT," + // 31: delayReasonDescription
                "\"OVERHAUL_DURATION\" TEXT," + // 32: overhaulDuration
                "\"SPARE_PARTS_PREPARE\" INTEGER NOT NULL ," + // 33: sparePartsPrepare
                "\"OVERHAUL_FLAG\" INTEGER NOT NULL ," + // 34: overhaulFlag
                "\"OVERHAUL_MAN\" TEXT," + // 35: overhaulMan
                "\"OVERHAUL_CONTENT\" TEXT," + // 36: overhaulContent
                "\"OVERHAUL_DAYS\" INTEGER NOT NULL ," + // 37: overhaulDays
                "\"STATUS_DECRIPTION\" TEXT," + // 38: statusDecription
                "\"PICTURE_LIST\" TEXT," + // 39: pictureList
                "\"REMAIN_ALARM_TIMES\" INTEGER NOT NULL ," + // 40: remainAlarmTimes
                "\"IS_NEED_UPLOAD\" INTEGER NOT NULL ," + // 41: isNeedUpload
                "\"IS_CREATE\" INTEGER NOT NULL ," + // 42: isCreate
                "\"HANDLE_DESCRIPTION\" TEXT," + // 43: handleDescription
                "\"LAST_HANDLE_LEADER\" TEXT," + // 44: lastHandleLeader
                "\"FILES\" TEXT," + // 45: files
                "\"WORK_SHEET_HANDLE_LIST\" TEXT);"); // 46: workSheetHandleList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error. The table name
        // is repeated here as a literal rather than taken from TABLENAME.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Statement indices are 1-based while Property ordinals are 0-based. Every column is bound at
     * ordinal + 1. For example, type has ordinal 2 and is bound at index 3, and
     * workSheetHandleList has ordinal 46 and is bound at index 47.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderInfo entity) {
        // Clearing first resets every parameter to NULL. A skipped null String then becomes a NULL
        // column instead of keeping whatever an earlier entity bound on the same statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id is left unbound, so ID is inserted as NULL. The ID column is declared PRIMARY
        // KEY NOT NULL, so SQLite rejects such a row.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(2, sn);
        }
        // Primitive int fields cannot be null, so they are bound with no check. This matches the
        // NOT NULL constraint on TYPE.
        stmt.bindLong(3, entity.getType());
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(4, orgId);
        }
 
        String departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindString(5, departmentId);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(6, departmentName);
        }
 
        String leader = entity.getLeader();
        if (leader != null) {
            stmt.bindString(7, leader);
        }
 
        String handler = entity.getHandler();
        if (handler != null) {
            stmt.bindString(8, handler);
        }
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(9, receiver);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(10, receiverName);
        }
 
        String leaderName = entity.getLeaderName();
        if (leaderName != null) {
            stmt.bindString(11, leaderName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }
        // Five primitive fields in a row, ordinals 12 to 16, bound at indices 13 to 17 with no
        // null checks. This matches their NOT NULL columns.
        stmt.bindLong(13, entity.getReportTime());
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getHandleType());
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getUpdateTime());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(18, deviceId);
        }
 
        String componentId = entity.getComponentId();
        if (componentId != null) {
            stmt.bindString(19, componentId);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(20, deviceName);
        }
 
        String componentName = entity.getComponentName();
        if (componentName != null) {
            stmt.bindString(21, componentName);
        }
 
        String deviceCode = entity.getDeviceCode();
        if (deviceCode != null) {
            stmt.bindString(22, deviceCode);
        }
 
        String componentCode = entity.getComponentCode();
        if (componentCode != null) {
            stmt.bindString(23, componentCode);
        }
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(24, operator);
        }
 
        String submitter = entity.getSubmitter();
        if (submitter != null) {
            stmt.bindString(25, submitter);
        }
        // Ordinals 25 to 28 are primitives bound directly. endRemindTime is a long and the others
        // are ints, all widened to long for bindLong.
        stmt.bindLong(26, entity.getErrHandleStatus());
        stmt.bindLong(27, entity.getErrHandleType());
        stmt.bindLong(28, entity.getEndRemindTime());
        stmt.bindLong(29, entity.getPriority());
 
        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(30, operatorName);
        }
        stmt.bindLong(31, entity.getDelayReasonType());
 
        String delayReasonDescription = entity.getDelayReasonDescription();
        if (delayReasonDescription != null) {
            stmt.bindString(32, delayReasonDescription);
        }
 
        String overhaulDuration = entity.getOverhaulDuration();
        if (overhaulDuration != null) {
            stmt.bindString(33, overhaulDuration);
        }
        // Booleans are stored as 1L for true and 0L for false. readEntity turns them back into
        // booleans with getShort(...) != 0.
        stmt.bindLong(34, entity.getSparePartsPrepare() ? 1L: 0L);
        stmt.bindLong(35, entity.getOverhaulFlag());
 
        String overhaulMan = entity.getOverhaulMan();
        if (overhaulMan != null) {
            stmt.bindString(36, overhaulMan);
        }
 
        String overhaulContent = entity.getOverhaulContent();
        if (overhaulContent != null) {
            stmt.bindString(37, overhaulContent);
        }
        stmt.bindLong(38, entity.getOverhaulDays());
 
        String statusDecription = entity.getStatusDecription();
        if (statusDecription != null) {
            stmt.bindString(39, statusDecription);
        }
 
        String pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(40, pictureList);
        }
        stmt.bindLong(41, entity.getRemainAlarmTimes());
        // isNeedUpload and isCreate follow the same 1/0 encoding as sparePartsPrepare, at indices
        // 42 and 43.
        stmt.bindLong(42, entity.getIsNeedUpload() ? 1L: 0L);
        stmt.bindLong(43, entity.getIsCreate() ? 1L: 0L);
 
        String handleDescription = entity.getHandleDescription();
        if (handleDescription != null) {
            stmt.bindString(44, handleDescription);
        }
 
        String lastHandleLeader = entity.getLastHandleLeader();
        if (lastHandleLeader != null) {
            stmt.bindString(45, lastHandleLeader);
        }
 
        // A null list leaves FILES as NULL, which readEntity turns back into null. Any non-null
        // list, including an empty one, is stored as whatever string filesConverter produces, so
        // an empty list is kept distinct from null.
        List<FileInfo> files = entity.getFiles();
        if (files != null) {
            stmt.bindString(46, filesConverter.convertToDatabaseValue(files));
        }
 
        // Same pattern as files, for the last column. Index 47 is the final parameter, one past
        // ordinal 46.
        List<OrderHandleInfo> workSheetHandleList = entity.getWorkSheetHandleList();
        if (workSheetHandleList != null) {
            stmt.bindString(47, workSheetHandleListConverter.convertToDatabaseValue(workSheetHandleList));
        }
    }

    /**
     * Overload for the Android SQLiteStatement type. Its body repeats the DatabaseStatement
     * version index for index, so a column change has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderInfo entity) {
        // Resets all parameters to NULL, as in the other overload, so null fields skipped below
        // are stored as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(2, sn);
        }
        // Bound unconditionally at index 3 because type is a primitive int.
        stmt.bindLong(3, entity.getType());
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(4, orgId);
        }
 
        String departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindString(5, departmentId);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(6, departmentName);
        }
 
        String leader = entity.getLeader();
        if (leader != null) {
            stmt.bindString(7, leader);
        }
 
        String handler = entity.getHandler();
        if (handler != null) {
            stmt.bindString(8, handler);
        }
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(9, receiver);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(10, receiverName);
        }
 
        String leaderName = entity.getLeaderName();
        if (leaderName != null) {
            stmt.bindString(11, leaderName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }
        stmt.bindLong(13, entity.getReportTime());
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getHandleType());
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getUpdateTime());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(18, deviceId);
        }
 
        String componentId = entity.getComponentId();
        if (componentId != null) {
            stmt.bindString(19, componentId);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(20, deviceName);
        }
 
        String componentName = entity.getComponentName();
        if (componentName != null) {
            stmt.bindString(21, componentName);
        }
 
        String deviceCode = entity.getDeviceCode();
        if (deviceCode != null) {
            stmt.bindString(22, deviceCode);
        }
 
        String componentCode = entity.getComponentCode();
        if (componentCode != null) {
            stmt.bindString(23, componentCode);
        }
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(24, operator);
        }
 
        String submitter = entity.getSubmitter();
        if (submitter != null) {
            stmt.bindString(25, submitter);
        }
        stmt.bindLong(26, entity.getErrHandleStatus());
        stmt.bindLong(27, entity.getErrHandleType());
        stmt.bindLong(28, entity.getEndRemindTime());
        stmt.bindLong(29, entity.getPriority());
 
        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(30, operatorName);
        }
        stmt.bindLong(31, entity.getDelayReasonType());
 
        String delayReasonDescription = entity.getDelayReasonDescription();
        if (delayReasonDescription != null) {
            stmt.bindString(32, delayReasonDescription);
        }
 
        String overhaulDuration = entity.getOverhaulDuration();
        if (overhaulDuration != null) {
            stmt.bindString(33, overhaulDuration);
        }
        // The 1L/0L encoding here must match the other overload and the getShort(...) != 0
        // decoding in readEntity.
        stmt.bindLong(34, entity.getSparePartsPrepare() ? 1L: 0L);
        stmt.bindLong(35, entity.getOverhaulFlag());
 
        String overhaulMan = entity.getOverhaulMan();
        if (overhaulMan != null) {
            stmt.bindString(36, overhaulMan);
        }
 
        String overhaulContent = entity.getOverhaulContent();
        if (overhaulContent != null) {
            stmt.bindString(37, overhaulContent);
        }
        stmt.bindLong(38, entity.getOverhaulDays());
 
        String statusDecription = entity.getStatusDecription();
        if (statusDecription != null) {
            stmt.bindString(39, statusDecription);
        }
 
        String pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(40, pictureList);
        }
        stmt.bindLong(41, entity.getRemainAlarmTimes());
        stmt.bindLong(42, entity.getIsNeedUpload() ? 1L: 0L);
        stmt.bindLong(43, entity.getIsCreate() ? 1L: 0L);
 
        String handleDescription = entity.getHandleDescription();
        if (handleDescription != null) {
            stmt.bindString(44, handleDescription);
        }
 
        String lastHandleLeader = entity.getLastHandleLeader();
        if (lastHandleLeader != null) {
            stmt.bindString(45, lastHandleLeader);
        }
 
        // filesConverter is the same instance used by the other overload and by readEntity, so
        // both statement types produce the same stored text for a list.
        List<FileInfo> files = entity.getFiles();
        if (files != null) {
            stmt.bindString(46, filesConverter.convertToDatabaseValue(files));
        }
 
        List<OrderHandleInfo> workSheetHandleList = entity.getWorkSheetHandleList();
        if (workSheetHandleList != null) {
            stmt.bindString(47, workSheetHandleListConverter.convertToDatabaseValue(workSheetHandleList));
        }
    }

    /**
     * The key is the first column of the entity's block of columns, at offset + 0. A NULL there
     * yields a null key instead of a string read from an SQL NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. The entity can therefore be
        // read from a row where its 47 columns start after others. For example, with offset 0
        // files comes from column 45, and with offset 10 it comes from column 55. Arguments are
        // passed positionally, so their order must match the OrderInfo constructor's parameter
        // order. Nullable columns are checked with isNull first. Primitive columns rely on their
        // NOT NULL constraint and are read directly.
        OrderInfo entity = new OrderInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sn
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // departmentId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // departmentName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // leader
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // handler
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // receiver
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // receiverName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // leaderName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // description
            cursor.getLong(offset + 12), // reportTime
            cursor.getInt(offset + 13), // status
            cursor.getInt(offset + 14), // handleType
            cursor.getLong(offset + 15), // createTime
            cursor.getLong(offset + 16), // updateTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // deviceId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // componentId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // deviceName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // componentName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // deviceCode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // componentCode
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // operator
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // submitter
            cursor.getInt(offset + 25), // errHandleStatus
            cursor.getInt(offset + 26), // errHandleType
            cursor.getLong(offset + 27), // endRemindTime
            cursor.getInt(offset + 28), // priority
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // operatorName
            cursor.getInt(offset + 30), // delayReasonType
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // delayReasonDescription
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // overhaulDuration
            cursor.getShort(offset + 33) != 0, // sparePartsPrepare
            cursor.getInt(offset + 34), // overhaulFlag
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // overhaulMan
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // overhaulContent
            cursor.getInt(offset + 37), // overhaulDays
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // statusDecription
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // pictureList
            cursor.getInt(offset + 40), // remainAlarmTimes
            cursor.getShort(offset + 41) != 0, // isNeedUpload
            cursor.getShort(offset + 42) != 0, // isCreate
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // handleDescription
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // lastHandleLeader
            cursor.isNull(offset + 45) ? null : filesConverter.convertToEntityProperty(cursor.getString(offset + 45)), // files
            cursor.isNull(offset + 46) ? null : workSheetHandleListConverter.convertToEntityProperty(cursor.getString(offset + 46)) // workSheetHandleList
        );
        // A new entity is returned for each row. The overload below instead fills an existing
        // instance.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderInfo entity, int offset) {
        // Overwrites every field of the given entity, the id included, from the row starting at
        // offset. Each column is read the same way as in the constructing overload, so the two
        // must be changed together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Read without an isNull check. The TYPE column is NOT NULL, so a row written through
        // bindValues always has a value here.
        entity.setType(cursor.getInt(offset + 2));
        entity.setOrgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDepartmentId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDepartmentName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLeader(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHandler(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReceiver(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReceiverName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLeaderName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // reportTime, createTime, updateTime and endRemindTime use getLong, matching the bindLong
        // writes. Reading them with getInt would cut off values beyond the int range.
        entity.setReportTime(cursor.getLong(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        entity.setHandleType(cursor.getInt(offset + 14));
        entity.setCreateTime(cursor.getLong(offset + 15));
        entity.setUpdateTime(cursor.getLong(offset + 16));
        entity.setDeviceId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setComponentId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDeviceName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setComponentName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDeviceCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setComponentCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOperator(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSubmitter(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setErrHandleStatus(cursor.getInt(offset + 25));
        entity.setErrHandleType(cursor.getInt(offset + 26));
        entity.setEndRemindTime(cursor.getLong(offset + 27));
        entity.setPriority(cursor.getInt(offset + 28));
        entity.setOperatorName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDelayReasonType(cursor.getInt(offset + 30));
        entity.setDelayReasonDescription(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setOverhaulDuration(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Decodes the 1/0 written by bindValues. Any nonzero stored value reads as true.
        entity.setSparePartsPrepare(cursor.getShort(offset + 33) != 0);
        entity.setOverhaulFlag(cursor.getInt(offset + 34));
        entity.setOverhaulMan(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setOverhaulContent(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setOverhaulDays(cursor.getInt(offset + 37));
        entity.setStatusDecription(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPictureList(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setRemainAlarmTimes(cursor.getInt(offset + 40));
        // isNeedUpload and isCreate at columns offset + 41 and offset + 42 use the same
        // nonzero-means-true decoding.
        entity.setIsNeedUpload(cursor.getShort(offset + 41) != 0);
        entity.setIsCreate(cursor.getShort(offset + 42) != 0);
        entity.setHandleDescription(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setLastHandleLeader(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // A NULL FILES column gives a null list. Otherwise the stored text goes through
        // filesConverter, the reverse of the conversion applied in bindValues.
        entity.setFiles(cursor.isNull(offset + 45) ? null : filesConverter.convertToEntityProperty(cursor.getString(offset + 45)));
        // Last column, offset + 46. A NULL value leaves workSheetHandleList null rather than
        // calling the converter on a null string.
        entity.setWorkSheetHandleList(cursor.isNull(offset + 46) ? null : workSheetHandleListConverter.convertToEntityProperty(cursor.getString(offset + 46)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(OrderInfo entity, long rowId) {
        // Ignores rowId because the key is the entity's String id, not SQLite's row id. The id
        // already set before insertion is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OrderInfo entity) {
        // Returns null for a null entity instead of dereferencing it. For a non-null entity it
        // returns the id, which may itself be null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OrderInfo entity) {
        // A key counts as present whenever id is non-null, an empty string included. Unlike
        // getKey, this method reads entity.getId() without first checking entity for null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table may be updated in place through
        // this DAO.
        return true;
    }
    
}
