/*
 * Keeps one app-wide greenDAO session as a static field and wraps it in static helpers that store,
 * query and delete inspection tasks, their IC-card links, devices, department leaders, departments
 * and orders in the local SQLite database. initDatabase must run first, because every other helper
 * reads mDaoSession directly. Most task queries filter by the current user id, read from SPUtil
 * under "userId", and by a time window: startTime < now < endTime. Tasks are linked to card
 * numbers through PointTaskICCard rows, which record the owning task id. The paged status screens
 * build raw SQL and map cursor columns by hand; the other helpers use greenDAO query builders.
 */
package com.zalvorix.point_inspect.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.zalvorix.library.bean.PageList;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.point_inspect.Constant;
import com.zalvorix.point_inspect.bean.DaoMaster;
import com.zalvorix.point_inspect.bean.DaoSession;
import com.zalvorix.point_inspect.bean.DepartmentInfo;
import com.zalvorix.point_inspect.bean.DepartmentLeaderInfo;
import com.zalvorix.point_inspect.bean.DeviceInfo;
import com.zalvorix.point_inspect.bean.DeviceInfoDao;
import com.zalvorix.point_inspect.bean.OrderInfo;
import com.zalvorix.point_inspect.bean.OrderInfoDao;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.bean.PointTaskDao;
import com.zalvorix.point_inspect.bean.PointTaskICCard;
import com.zalvorix.point_inspect.bean.PointTaskICCardDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBUtil {


    /**
     * Stays null until initDatabase runs, so calling any other helper before then throws a
     * NullPointerException.
     */
    private static DaoSession mDaoSession;

    /**
     * Later calls return at once, so the helper is opened only once per process. The file name
     * joins the package name directly to "point_inspect.db" with no separator, e.g.
     * "com.example.apppoint_inspect.db".
     */
    public static void initDatabase(Context context) {
        if (mDaoSession != null) {
            return;
        }
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, context.getPackageName() + "point_inspect.db", null) {
            @Override
            public void onUpgrade(Database database, int oldVersion, int newVersion) {
                super.onUpgrade(database, oldVersion, newVersion);
            }
        };
        SQLiteDatabase database = openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        mDaoSession = daoMaster.newSession();
    }

    /**
     * Counts task rows for every user; the long count is cast to int.
     */
    public static int getCount() {
        return (int) mDaoSession.getPointTaskDao().count();
    }

    /**
     * Same count as getCount, but limited to rows whose userId matches the stored current user.
     */
    public static int getCurrentUserCount() {
        return (int) mDaoSession.getPointTaskDao().queryBuilder().where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId"))).count();
    }

    /**
     * Each card is stamped with its task's id before it is written, so card-number lookups through
     * queryPointTaskId can find the task later. Card rows are written one at a time, and only then
     * are the tasks written in a single transaction.
     */
    public static void insertOrReplace(List<PointTask> tasks) {
        for (PointTask task : tasks) {
            // A task with a null card list is still stored; it just gets no card rows.
            if (task.cardNumList != null) {
                for (PointTaskICCard card : task.cardNumList) {
                    card.pointTaskId = task.id;
                    mDaoSession.getPointTaskICCardDao().insertOrReplace(card);
                }
            }
        }
        mDaoSession.getPointTaskDao().insertOrReplaceInTx(tasks);
    }

    /**
     * Single-task form of the list overload, with the same card stamping, but with no transaction.
     */
    public static void insertOrReplace(PointTask task) {
        if (task.cardNumList != null) {
            for (PointTaskICCard card : task.cardNumList) {
                card.pointTaskId = task.id;
                mDaoSession.getPointTaskICCardDao().insertOrReplace(card);
            }
        }
        mDaoSession.getPointTaskDao().insertOrReplace(task);
    }

    /**
     * Fills each PointTask field by field from a raw cursor, because the SQL comes from
     * getSQL_QueryByStatus rather than from the DAO. Every column looked up below must exist in
     * the result, which holds while fields is "*".
     */
    public static List<PointTask> queryItemsByStatus(int page, int status) {
        List<PointTask> list = new ArrayList<>();
        String sql = getSQL_QueryByStatus("*", status);
        // Pages are 1-based. With a limit of 10, page 1 gives OFFSET 0 and page 3 gives OFFSET 20.
        // Page 0 would give a negative offset.
        sql = sql + " LIMIT " + PageList.limit + " OFFSET " + ((page - 1) * PageList.limit);
        Database database = mDaoSession.getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        // An empty result still reaches cursor.close below; the column check only guards the read
        // loop.
        if (cursor.getColumnCount() > 0) {
            while (cursor.moveToNext()) {
                PointTask task = new PointTask();
                task.id = getString(cursor, PointTaskDao.Properties.Id.columnName);
                task.departmentId = getString(cursor, PointTaskDao.Properties.DepartmentId.columnName);
                task.departmentName = getString(cursor, PointTaskDao.Properties.DepartmentName.columnName);
                task.deviceId = getString(cursor, PointTaskDao.Properties.DeviceId.columnName);
                task.deviceName = getString(cursor, PointTaskDao.Properties.DeviceName.columnName);
                task.deviceCode = getString(cursor, PointTaskDao.Properties.DeviceCode.columnName);
                task.componentId = getString(cursor, PointTaskDao.Properties.ComponentId.columnName);
                task.deviceComponentId = getString(cursor, PointTaskDao.Properties.DeviceComponentId.columnName);
                task.componentName = getString(cursor, PointTaskDao.Properties.ComponentName.columnName);
                task.componentCode = getString(cursor, PointTaskDao.Properties.ComponentCode.columnName);
                task.checkOperator = getString(cursor, PointTaskDao.Properties.CheckOperator.columnName);
                task.operatorName = getString(cursor, PointTaskDao.Properties.OperatorName.columnName);
                task.checkType = getInt(cursor, PointTaskDao.Properties.CheckType.columnName);
                task.checkContent = getString(cursor, PointTaskDao.Properties.CheckContent.columnName);
                task.checkResult = getString(cursor, PointTaskDao.Properties.CheckResult.columnName);
                task.checkResultName = getString(cursor, PointTaskDao.Properties.CheckResultName.columnName);
                task.checkSubmitTime = getString(cursor, PointTaskDao.Properties.CheckSubmitTime.columnName);
                task.status = getInt(cursor, PointTaskDao.Properties.Status.columnName);
                task.statusName = getString(cursor, PointTaskDao.Properties.StatusName.columnName);
                task.checkSubmitContent = getString(cursor, PointTaskDao.Properties.CheckSubmitContent.columnName);
                task.startTime = getLong(cursor, PointTaskDao.Properties.StartTime.columnName);
                task.endTime = getLong(cursor, PointTaskDao.Properties.EndTime.columnName);
                task.workSheetId = getString(cursor, PointTaskDao.Properties.WorkSheetId.columnName);
                task.createTime = getLong(cursor, PointTaskDao.Properties.CreateTime.columnName);
                task.pictureList = getString(cursor, PointTaskDao.Properties.PictureList.columnName);
                task.isClock = getInt(cursor, PointTaskDao.Properties.IsClock.columnName);
                task.validityDate = getInt(cursor, PointTaskDao.Properties.ValidityDate.columnName);
                task.clockStatus = getString(cursor, PointTaskDao.Properties.ClockStatus.columnName);
                task.icCardClockTime = getString(cursor, PointTaskDao.Properties.IcCardClockTime.columnName);
                task.area = getString(cursor, PointTaskDao.Properties.Area.columnName);
                task.checkLeaderIds = getString(cursor, PointTaskDao.Properties.CheckLeaderIds.columnName);
                task.surplusTime = getString(cursor, PointTaskDao.Properties.SurplusTime.columnName);
                task.recordStatus = getString(cursor, PointTaskDao.Properties.RecordStatus.columnName);
                task.workSheet = getString(cursor, PointTaskDao.Properties.WorkSheet.columnName);
                // getBoolean treats only the stored value 1 as true.
                task.recordIsExecute = getBoolean(cursor, PointTaskDao.Properties.RecordIsExecute.columnName);
                task.cardNum = getString(cursor, PointTaskDao.Properties.CardNum.columnName);
                task.leaderList = getString(cursor, PointTaskDao.Properties.LeaderList.columnName);
                task.syncType = getInt(cursor, PointTaskDao.Properties.SyncType.columnName);
                task.isReport = getBoolean(cursor, PointTaskDao.Properties.IsReport.columnName);
                task.leaderId = getString(cursor, PointTaskDao.Properties.LeaderId.columnName);
                task.leaderName = getString(cursor, PointTaskDao.Properties.LeaderName.columnName);
                task.workSheetPriority = getString(cursor, PointTaskDao.Properties.WorkSheetPriority.columnName);
                task.workSheetPriorityName = getString(cursor, PointTaskDao.Properties.WorkSheetPriorityName.columnName);
                task.description = getString(cursor, PointTaskDao.Properties.Description.columnName);
                task.submitTime = getLong(cursor, PointTaskDao.Properties.SubmitTime.columnName);
                task.userId = getString(cursor, PointTaskDao.Properties.UserId.columnName);
                task.syncClockType = getInt(cursor, PointTaskDao.Properties.SyncClockType.columnName);
                task.icCardClockPeriod = getInt(cursor, PointTaskDao.Properties.IcCardClockPeriod.columnName);
                list.add(task);
            }
        }
        // The cursor is closed only after the loop finishes, so an exception while mapping a row
        // leaves it open.
        cursor.close();
        return list;
    }

    /**
     * Builds a SELECT of the given fields over the current user's tasks whose time window contains
     * now; the status then adds filters and sorting. Any status other than the two handled cases
     * gets no extra filter and no ORDER BY. queryItemsByStatus and queryCountByStatus both use it,
     * so a list and its count always apply the same conditions.
     */
    public static String getSQL_QueryByStatus(String fields, int status) {
        String userId = SPUtil.getString("userId");
        if (userId != null) {
            // a double quote inside the value would end the SQL literal
            userId = userId.replace("\"", "\"\"");
        }
        // The time is taken once and reused for both bounds, so startTime < now and endTime > now
        // test the same instant. Both comparisons are strict, so a task starting exactly now is
        // left out.
        long currentTime = System.currentTimeMillis();
        String columnSubmitTime = PointTaskDao.Properties.SubmitTime.columnName;
        String columnStartTime = PointTaskDao.Properties.StartTime.columnName;
        String columnEndTime = PointTaskDao.Properties.EndTime.columnName;
        String sql = "SELECT " + fields + " FROM POINT_TASK" + " WHERE " + PointTaskDao.Properties.UserId.columnName + " = \"" + userId + "\"" +
                " AND " + columnStartTime + " < " + currentTime +
                " AND " + columnEndTime + " > " + currentTime;
        switch (status) {
            // Counts as executed when the submit time falls strictly inside the window. Example:
            // with a window of 1000 to 2000, a submitTime of 1500 matches; newest submissions come
            // first.
            case Constant.TASK_STATUS_EXECUTED_NORMAL:
                sql = sql + " AND " + columnStartTime + " < " + columnSubmitTime + " AND " + columnEndTime + " > " + columnSubmitTime +
                        " ORDER BY " + columnSubmitTime + " DESC";
                break;
            // Counts as executable when the task was never submitted (0) or was submitted outside
            // the current window. Example: with a window of 1000 to 2000, a submitTime of 500 or
            // 2500 matches. A NULL submitTime fails all three SQL comparisons, so such rows are
            // not returned here. Tasks ending soonest come first.
            case Constant.TASK_STATUS_CAN_EXECUTE:
                sql = sql + " AND (" + columnSubmitTime + " = " + 0 +
                        " OR " + columnSubmitTime + " < " + columnStartTime +
                        " OR " + columnSubmitTime + " > " + columnEndTime + ")" +
                        " ORDER BY " + columnEndTime + " ASC";
                break;
        }
        return sql;
    }

    /**
     * No LIMIT is added, so this is the total across all pages of queryItemsByStatus for that
     * status.
     */
    public static int queryCountByStatus(int status) {
        String sql = getSQL_QueryByStatus("COUNT(ID)", status);
        Database database = mDaoSession.getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        // An aggregate query always yields one row, so moving to the first row and reading column
        // 0 is enough.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Android returns -1 when the column is absent; the typed getters below pass that index
     * straight to the cursor.
     */
    public static int getColumnIndex(Cursor cursor, String propertyName) {
        return cursor.getColumnIndex(propertyName);
    }

    public static String getString(Cursor cursor, String propertyName) {
        return cursor.getString(getColumnIndex(cursor, propertyName));
    }

    public static int getInt(Cursor cursor, String propertyName) {
        return cursor.getInt(getColumnIndex(cursor, propertyName));
    }

    public static long getLong(Cursor cursor, String propertyName) {
        return cursor.getLong(getColumnIndex(cursor, propertyName));
    }

    public static boolean getBoolean(Cursor cursor, String propertyName) {
        return getInt(cursor, propertyName) == 1;
    }



    /**
     * greenDAO's where appends to the same builder and returns it, so the caller can keep chaining
     * after the user filter.
     */
    public static QueryBuilder setUserId(QueryBuilder qb) {
        return qb.where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId")));
    }

    /**
     * Runs one task query for each card row, in PathSort order, so the result follows the card's
     * path order. Only tasks that are unsubmitted (submitTime null or 0), belong to the current
     * user and are inside their time window are kept. An unknown card number gives an empty list.
     */
    public static List<PointTask> queryTaskByCardNumber(String cardNumber) {
        long currentTime = System.currentTimeMillis();
        List<PointTaskICCard> list = queryPointTaskId(cardNumber);
        List<PointTask> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (PointTaskICCard pointTaskICCard : list) {
                result.addAll(mDaoSession.getPointTaskDao().queryBuilder()
                        .where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId")))
                        .where(PointTaskDao.Properties.Id.eq(pointTaskICCard.pointTaskId))
                        .where(PointTaskDao.Properties.StartTime.lt(currentTime))
                        .where(PointTaskDao.Properties.EndTime.gt(currentTime))
                        .whereOr(PointTaskDao.Properties.SubmitTime.isNull(), PointTaskDao.Properties.SubmitTime.eq(0))
                        .list());
            }
        }
        return result;
    }

    /**
     * Mirror of queryTaskByCardNumber that keeps only tasks with a non-null, non-zero submitTime.
     */
    public static List<PointTask> querySubmitTaskByCardNumber(String cardNumber) {
        long currentTime = System.currentTimeMillis();
        List<PointTaskICCard> list = queryPointTaskId(cardNumber);
        List<PointTask> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (PointTaskICCard pointTaskICCard : list) {
                result.addAll(mDaoSession.getPointTaskDao().queryBuilder()
                        .where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId")))
                        .where(PointTaskDao.Properties.Id.eq(pointTaskICCard.pointTaskId))
                        .where(PointTaskDao.Properties.StartTime.lt(currentTime))
                        .where(PointTaskDao.Properties.EndTime.gt(currentTime))
                        .where(PointTaskDao.Properties.SubmitTime.isNotNull())
                        .where(PointTaskDao.Properties.SubmitTime.notEq(0))
                        .list());
            }
        }
        return result;
    }

    /**
     * Card rows for one card number, sorted by PathSort, whose pointTaskId values drive the
     * card-based task queries.
     */
    private static List<PointTaskICCard> queryPointTaskId(String cardNumber) {
        return mDaoSession.getPointTaskICCardDao().queryBuilder()
                .where(PointTaskICCardDao.Properties.CardNum.eq(cardNumber))
                .orderAsc(PointTaskICCardDao.Properties.PathSort)
                .list();
    }

    /**
     * greenDAO ANDs each where clause, and whereOr adds one parenthesised OR group. Matches are
     * the current user's unsubmitted, in-window tasks for the device, with no check-type filter
     * and no row limit.
     */
    public static List<PointTask> queryItemByDeviceId(String deviceId) {
        long currentTime = System.currentTimeMillis();
        return mDaoSession.getPointTaskDao().queryBuilder()
                .where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId")))
                .where(PointTaskDao.Properties.DeviceId.eq(deviceId))
                .where(PointTaskDao.Properties.StartTime.lt(currentTime))
                .where(PointTaskDao.Properties.EndTime.gt(currentTime))
                .whereOr(PointTaskDao.Properties.SubmitTime.isNull(), PointTaskDao.Properties.SubmitTime.eq(0))
                .list();
    }

    /**
     * Like queryItemByDeviceId, but only component or device check types, and at most 5 rows with
     * no explicit ordering.
     */
    public static List<PointTask> queryItemByDeviceIdLimit(String deviceId) {
        long currentTime = System.currentTimeMillis();
        return mDaoSession.getPointTaskDao().queryBuilder()
                .whereOr(PointTaskDao.Properties.CheckType.eq(Constant.CHECK_TYPE_COMPONENT),
                        PointTaskDao.Properties.CheckType.eq(Constant.CHECK_TYPE_DEVICE))
                .where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId")))
                .where(PointTaskDao.Properties.DeviceId.eq(deviceId))
                .where(PointTaskDao.Properties.StartTime.lt(currentTime))
                .where(PointTaskDao.Properties.EndTime.gt(currentTime))
                .whereOr(PointTaskDao.Properties.SubmitTime.isNull(), PointTaskDao.Properties.SubmitTime.eq(0))
                .limit(5)
                .list();
    }

    /**
     * The limit of 5 applies to each per-card query, not to the combined list. Example: three card
     * rows can give up to 15 tasks, in card PathSort order.
     */
    public static List<PointTask> queryItemByDeviceId(String deviceId, String cardNumber) {
        long currentTime = System.currentTimeMillis();
        List<PointTaskICCard> list = queryPointTaskId(cardNumber);
        List<PointTask> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (PointTaskICCard pointTaskICCard : list) {
                result.addAll(mDaoSession.getPointTaskDao().queryBuilder()
                        .whereOr(PointTaskDao.Properties.CheckType.eq(Constant.CHECK_TYPE_COMPONENT),
                                PointTaskDao.Properties.CheckType.eq(Constant.CHECK_TYPE_DEVICE))
                        .where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId")))
                        .where(PointTaskDao.Properties.DeviceId.eq(deviceId))
                        .where(PointTaskDao.Properties.Id.eq(pointTaskICCard.pointTaskId))
                        .where(PointTaskDao.Properties.StartTime.lt(currentTime))
                        .where(PointTaskDao.Properties.EndTime.gt(currentTime))
                        .whereOr(PointTaskDao.Properties.SubmitTime.isNull(), PointTaskDao.Properties.SubmitTime.eq(0))
                        .limit(5)
                        .list());
            }
        }
        return result;
    }

    /**
     * Department-check counterpart of the card-filtered device query; the limit of 5 is likewise
     * per card row.
     */
    public static List<PointTask> queryItemByDepartmentId(String departmentId, String cardNumber) {
        long currentTime = System.currentTimeMillis();
        List<PointTaskICCard> list = queryPointTaskId(cardNumber);
        List<PointTask> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (PointTaskICCard pointTaskICCard : list) {
                result.addAll(mDaoSession.getPointTaskDao().queryBuilder()
                        .where(PointTaskDao.Properties.CheckType.eq(Constant.CHECK_TYPE_DEPARTMENT))
                        .where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId")))
                        .where(PointTaskDao.Properties.DepartmentId.eq(departmentId))
                        .where(PointTaskDao.Properties.Id.eq(pointTaskICCard.pointTaskId))
                        .where(PointTaskDao.Properties.StartTime.lt(currentTime))
                        .where(PointTaskDao.Properties.EndTime.gt(currentTime))
                        .whereOr(PointTaskDao.Properties.SubmitTime.isNull(), PointTaskDao.Properties.SubmitTime.eq(0))
                        .limit(5)
                        .list());
            }

        }
        return result;
    }

    /**
     * The current user's unsubmitted, in-window department-check tasks for the department, at most
     * 5 rows, without any card filter.
     */
    public static List<PointTask> queryItemByDepartmentId(String departmentId) {
        long currentTime = System.currentTimeMillis();
        return mDaoSession.getPointTaskDao().queryBuilder()
                .where(PointTaskDao.Properties.CheckType.eq(Constant.CHECK_TYPE_DEPARTMENT))
                .where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId")))
                .where(PointTaskDao.Properties.DepartmentId.eq(departmentId))
                .where(PointTaskDao.Properties.StartTime.lt(currentTime))
                .where(PointTaskDao.Properties.EndTime.gt(currentTime))
                .whereOr(PointTaskDao.Properties.SubmitTime.isNull(), PointTaskDao.Properties.SubmitTime.eq(0))
                .limit(5)
                .list();
    }

    /**
     * Returns null when the current user has no task with that id.
     */
    public static PointTask queryItemById(String itemID) {
        return mDaoSession.getPointTaskDao().queryBuilder()
                .where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId")))
                .where(PointTaskDao.Properties.Id.eq(itemID))
                .unique();
    }

    /**
     * Deletes the current user's tasks whose window has already ended or has not started yet;
     * tasks inside their window stay. Entities already cached in the session are not detached by
     * this bulk delete.
     */
    public static void deleteWaitExecute() {
        long currentTime = System.currentTimeMillis();
        QueryBuilder queryBuilder = mDaoSession.getPointTaskDao().queryBuilder();
        queryBuilder
                .where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId")))
                .whereOr(PointTaskDao.Properties.EndTime.lt(currentTime), PointTaskDao.Properties.StartTime.gt(currentTime))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Submitted tasks (submitTime > 0) whose sync type is null or not UPLOAD_YES. A null or empty
     * userId drops the user filter, so tasks for all users are returned.
     */
    public static List<PointTask> queryItemsWaitUpload(String userId) {
        QueryBuilder<PointTask> queryBuilder = mDaoSession.getPointTaskDao().queryBuilder()
                .where(PointTaskDao.Properties.SubmitTime.gt(0))
                .whereOr(PointTaskDao.Properties.SyncType.isNull(), PointTaskDao.Properties.SyncType.notEq(Constant.UPLOAD_YES));
        if (!TextUtils.isEmpty(userId)) {
            queryBuilder.where(PointTaskDao.Properties.UserId.eq(userId));
        }
        return queryBuilder.list();
    }

    /**
     * Same conditions as queryItemsWaitUpload, returning only the count.
     */
    public static long queryItemsWaitUploadCount(String userId) {
        QueryBuilder<PointTask> queryBuilder = mDaoSession.getPointTaskDao().queryBuilder()
                .where(PointTaskDao.Properties.SubmitTime.gt(0))
                .whereOr(PointTaskDao.Properties.SyncType.isNull(), PointTaskDao.Properties.SyncType.notEq(Constant.UPLOAD_YES));
        if (!TextUtils.isEmpty(userId)) {
            queryBuilder.where(PointTaskDao.Properties.UserId.eq(userId));
        }
        return queryBuilder.count();
    }

    /**
     * Unsubmitted tasks marked as clocked in where neither the clock sync nor the submission sync
     * is UPLOAD_YES. A null or empty userId means all users.
     */
    public static List<PointTask> queryItemsClock(String userId) {
        QueryBuilder<PointTask> queryBuilder = mDaoSession.getPointTaskDao().queryBuilder()
                .whereOr(PointTaskDao.Properties.SubmitTime.eq(0), PointTaskDao.Properties.SubmitTime.isNull())
                .where(PointTaskDao.Properties.ClockStatus.eq(Constant.STATUS_HAS_CLOCK_IN))
                .whereOr(PointTaskDao.Properties.SyncClockType.isNull(), PointTaskDao.Properties.SyncClockType.notEq(Constant.UPLOAD_YES))
                .whereOr(PointTaskDao.Properties.SyncType.isNull(), PointTaskDao.Properties.SyncType.notEq(Constant.UPLOAD_YES));
        if (!TextUtils.isEmpty(userId)) {
            queryBuilder.where(PointTaskDao.Properties.UserId.eq(userId));
        }
        return queryBuilder.list();
    }

    /**
     * Same filter as queryItemsClock with the OR groups in a different order; since they are
     * ANDed, the count matches that list.
     */
    public static long queryItemClockCount(String userId) {
        QueryBuilder<PointTask> queryBuilder = mDaoSession.getPointTaskDao().queryBuilder()
                .whereOr(PointTaskDao.Properties.SubmitTime.eq(0), PointTaskDao.Properties.SubmitTime.isNull())
                .where(PointTaskDao.Properties.ClockStatus.eq(Constant.STATUS_HAS_CLOCK_IN))
                .whereOr(PointTaskDao.Properties.SyncType.isNull(), PointTaskDao.Properties.SyncType.notEq(Constant.UPLOAD_YES))
                .whereOr(PointTaskDao.Properties.SyncClockType.isNull(), PointTaskDao.Properties.SyncClockType.notEq(Constant.UPLOAD_YES));
        if (!TextUtils.isEmpty(userId)) {
            queryBuilder.where(PointTaskDao.Properties.UserId.eq(userId));
        }
        return queryBuilder.count();
    }

    public static List<PointTask> queryUserAllTask() {
        QueryBuilder<PointTask> queryBuilder = mDaoSession.getPointTaskDao().queryBuilder()
                .where(PointTaskDao.Properties.UserId.eq(SPUtil.getString("userId")));
        return queryBuilder.list();
    }

    /**
     * Deletes the given entities in one transaction; their card rows are not touched.
     */
    public static void deleteTasks(List<PointTask> tasks) {
        mDaoSession.getPointTaskDao().deleteInTx(tasks);
    }

    /**
     * Removes every card row for all users, so card-based task lookups return nothing until tasks
     * are inserted again.
     */
    public static void deletePointTaskCards() {
        mDaoSession.getPointTaskICCardDao().deleteAll();
    }

    /**
     * Rows with an existing key are replaced, so a repeated download overwrites rather than
     * duplicates.
     */
    public static void insertDevices(List<DeviceInfo> devices) {
        mDaoSession.getDeviceInfoDao().insertOrReplaceInTx(devices);
    }

    public static List<DeviceInfo> queryDeviceList() {
        return mDaoSession.getDeviceInfoDao().loadAll();
    }

    public static List<DeviceInfo> queryDeviceListByDepartment(String departmentId) {
        return mDaoSession.getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.DepartmentId.eq(departmentId))
                .list();
    }

    /**
     * Matches devices whose departmentId is any of the given ids.
     */
    public static List<DeviceInfo> queryDeviceListByDepartmentIds(List<String> departmentIds) {
        return mDaoSession.getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.DepartmentId.in(departmentIds))
                .list();
    }

    public static void deleteDevice() {
        mDaoSession.getDeviceInfoDao().deleteAll();
    }

    /**
     * Upserts leaders in one transaction.
     */
    public static void insertLeaders(List<DepartmentLeaderInfo> leaders) {
        mDaoSession.getDepartmentLeaderInfoDao().insertOrReplaceInTx(leaders);
    }

    public static List<DepartmentLeaderInfo> queryLeaderList() {
        return mDaoSession.getDepartmentLeaderInfoDao().loadAll();
    }

    public static void deleteLeaders() {
        mDaoSession.getDepartmentLeaderInfoDao().deleteAll();
    }

    public static void deleteDepartment() {
        mDaoSession.getDepartmentInfoDao().deleteAll();
    }

    /**
     * Upserts departments in one transaction.
     */
    public static void insertDepartments(List<DepartmentInfo> list) {
        mDaoSession.getDepartmentInfoDao().insertOrReplaceInTx(list);
    }

    public static List<DepartmentInfo> queryDepartmentList() {
        return mDaoSession.getDepartmentInfoDao().loadAll();
    }

    /**
     * Plain insert rather than insert-or-replace; the order id is logged at error level before
     * writing.
     */
    public static void insertOrderInfo(OrderInfo order) {
        Log.e("DBUtil", "insertOrderInfo" + order.id);
        mDaoSession.getOrderInfoDao().insert(order);
    }

    public static void insertOrReplaceOrderInfo(OrderInfo order) {
        mDaoSession.getOrderInfoDao().insertOrReplace(order);
    }

    public static void insertOrders(List<OrderInfo> orders) {
        // Orders still waiting for upload are written back, so a downloaded copy does not replace
        // them.
        List<OrderInfo> pending = queryNeedUploadOrderList();
        mDaoSession.getOrderInfoDao().insertOrReplaceInTx(orders);
        mDaoSession.getOrderInfoDao().insertOrReplaceInTx(pending);
    }

    public static List<OrderInfo> queryOrderInfoList() {
        return mDaoSession.getOrderInfoDao().loadAll();
    }
    /**
     * Orders whose last handling leader is the current user and whose status is 5 or 9, newest
     * created first.
     */
    public static List<OrderInfo> queryUnDoOrderList() {
        QueryBuilder<OrderInfo> qb = mDaoSession.getOrderInfoDao().queryBuilder();
        return qb.whereOr(qb.and(OrderInfoDao.Properties.LastHandleLeader.eq(SPUtil.getString("userId")), OrderInfoDao.Properties.Status.eq(5)), qb.and(OrderInfoDao.Properties.LastHandleLeader.eq(SPUtil.getString("userId")), OrderInfoDao.Properties.Status.eq(9))).orderDesc(OrderInfoDao.Properties.CreateTime).list();
    }
    /**
     * The current user's orders with status 7, newest created first.
     */
    public static List<OrderInfo> queryDelayOrderList() {
        QueryBuilder<OrderInfo> qb = mDaoSession.getOrderInfoDao().queryBuilder();
        return qb.where(qb.and(OrderInfoDao.Properties.LastHandleLeader.eq(SPUtil.getString("userId")), OrderInfoDao.Properties.Status.eq(7))).orderDesc(OrderInfoDao.Properties.CreateTime).list();
    }
    /**
     * 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, which fits in an int, so the cutoff is exactly
     * seven days before now. Keeps the current user's status-11 orders updated after that cutoff,
     * most recently updated first.
     */
    public static List<OrderInfo> queryCloseOrderList() {
        QueryBuilder<OrderInfo> qb = mDaoSession.getOrderInfoDao().queryBuilder();
        long time = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000;
        return qb.where(qb.and(OrderInfoDao.Properties.LastHandleLeader.eq(SPUtil.getString("userId")), OrderInfoDao.Properties.Status.eq(11), OrderInfoDao.Properties.UpdateTime.gt(time))).orderDesc(OrderInfoDao.Properties.UpdateTime).list();
    }
    /**
     * Includes orders submitted by the current user plus any order still flagged for upload,
     * whoever submitted it. Results sort by status ascending, then newest created first within
     * each status.
     */
    public static List<OrderInfo> querySubmitOrderList() {
        QueryBuilder<OrderInfo> qb = mDaoSession.getOrderInfoDao().queryBuilder();
        return qb.where(qb.or(OrderInfoDao.Properties.Submitter.eq(SPUtil.getString("userId")), OrderInfoDao.Properties.IsNeedUpload.eq(true))).orderAsc(OrderInfoDao.Properties.Status).orderDesc(OrderInfoDao.Properties.CreateTime).list();
    }

    /**
     * Returns null when no order has that id.
     */
    public static OrderInfo queryOrderInfoById(String id) {
        return mDaoSession.getOrderInfoDao().queryBuilder().where(OrderInfoDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Every order still flagged for upload, across all users.
     */
    public static List<OrderInfo> queryNeedUploadOrderList() {
        return mDaoSession.getOrderInfoDao().queryBuilder().where(OrderInfoDao.Properties.IsNeedUpload.eq(true)).list();
    }

    /**
     * Clears all orders, including ones still flagged for upload.
     */
    public static void deleteAllOrderInfo() {
        mDaoSession.getOrderInfoDao().deleteAll();
    }

    public static void deleteOrderInfo(OrderInfo orderInfo) {
        mDaoSession.getOrderInfoDao().delete(orderInfo);
    }
}
