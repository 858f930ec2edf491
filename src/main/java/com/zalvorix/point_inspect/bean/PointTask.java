/*
 * Holds one inspection task as a flat record that serves both as the server's task-list object and
 * as a row of the local POINT_TASK table. Most fields map to plain columns, while the two list
 * fields are flattened to one String column each through their converters. The fields are public
 * and also have setters, so an instance can be filled through either, or through the all-argument
 * constructor. getRealClockStatus combines clockStatus, icCardClockTime and the startTime to
 * endTime window into the status for the task, using getIcCardClockTimeMillis for the
 * string-to-number step. Card links in cardNumList travel outside the stored columns.
 */
package com.zalvorix.point_inspect.bean;

import android.text.TextUtils;

import com.zalvorix.point_inspect.Constant;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 点巡检任务，表 POINT_TASK（见 PointTaskDao），也是服务器任务列表的 JSON 对象。
 * Times are epoch millis; icCardClockTime and checkSubmitTime keep epoch millis as strings.
 */
@Entity
public class PointTask {
    /**
     * The key is a String taken as given, with no autoincrement, so the row key is whatever id the
     * task carries when it is stored.
     */
    @Id
    public String id;
    public String departmentId;
    public String departmentName;
    public String deviceId;
    public String deviceName;
    public String deviceCode;
    public String componentId;
    public String deviceComponentId;
    public String componentName;
    public String componentCode;
    public String checkOperator;
    public String operatorName;
    public int checkType;
    public String checkContent;
    public String checkResult;
    public String checkResultName;
    /**
     * Epoch millis kept as a String; unlike icCardClockTime, nothing in this class parses it, so
     * any caller needing a number must convert it.
     */
    public String checkSubmitTime;
    public int status;
    public String statusName;
    public String checkSubmitContent;
    /**
     * Together with endTime this forms the window that getRealClockStatus checks the clock time
     * against on every call; both ends count as inside.
     */
    public long startTime;
    public long endTime;
    public String workSheetId;
    public long createTime;
    public String pictureList;
    public int isClock;
    public int validityDate;
    /**
     * Compared with equals against the Constant status strings in getRealClockStatus; any value
     * other than STATUS_HAS_CLOCK_IN or STATUS_EXPIRED, null included, reads as
     * STATUS_NOT_CLOCK_IN there.
     */
    public String clockStatus;
    /**
     * Parsed with Long.parseLong by getIcCardClockTimeMillis, so it must be null, empty or a
     * decimal integer; other text throws NumberFormatException from that method, and from
     * getRealClockStatus when clockStatus is STATUS_HAS_CLOCK_IN.
     */
    public String icCardClockTime;
    public String area;
    public String checkLeaderIds;
    public String surplusTime;
    public String recordStatus;
    public String workSheet;
    /**
     * Primitive fields such as this one hold false or 0 until assigned, so an absent value cannot
     * be told apart from an explicit false or 0.
     */
    public boolean recordIsExecute;
    public boolean isOverDue;
    /**
     * A String column of the task row; the card links in cardNumList go to their own table and are
     * not derived from this field anywhere in this class.
     */
    public String cardNum;
    public String leaderList;
    public int syncType;
    public boolean isReport;
    public String leaderId;
    public String leaderName;
    public String workSheetPriority;
    public String workSheetPriorityName;
    public String description;
    public long submitTime;
    public String userId;
    public int syncClockType;
    public int icCardClockPeriod;
    public String cardNums;
    /**
     * Problem_convert turns the whole list into one String column and back, so the problems are
     * saved and loaded as a single value with the task row, not as rows of their own.
     */
    @Convert(converter = Problem_convert.class, columnType = String.class)
    public List<Problem> unsolvedWorkSheetList;
    /**
     * Same scheme through InterConverter: the Integer ids become one String column of the task
     * row.
     */
    @Convert(converter = InterConverter.class, columnType = String.class)
    public List<Integer> resolveWorkSheetIdList;
    public int talkPhotoStatus;

    /**
     * 点位的射频卡，只来自服务器，不是本表的列。DBUtil.insertOrReplace 把它们写进 POINT_TASK_ICCARD 表；
     * 从数据库读出的任务此项为 null。
     */
    @Transient
    public List<PointTaskICCard> cardNumList;

    /** The session this task was loaded or inserted through (PointTaskDao.attachEntity). */
    private transient DaoSession daoSession;

    /**
     * Assigns every persisted field; cardNumList and daoSession are not parameters, so both stay
     * null on an instance built here.
     */
    public PointTask(String id, String departmentId, String departmentName, String deviceId,
            String deviceName, String deviceCode, String componentId, String deviceComponentId,
            String componentName, String componentCode, String checkOperator, String operatorName,
            int checkType, String checkContent, String checkResult, String checkResultName,
            String checkSubmitTime, int status, String statusName, String checkSubmitContent,
            long startTime, long endTime, String workSheetId, long createTime, String pictureList,
            int isClock, int validityDate, String clockStatus, String icCardClockTime, String area,
            String checkLeaderIds, String surplusTime, String recordStatus, String workSheet,
            boolean recordIsExecute, boolean isOverDue, String cardNum, String leaderList,
            int syncType, boolean isReport, String leaderId, String leaderName,
            String workSheetPriority, String workSheetPriorityName, String description,
            long submitTime, String userId, int syncClockType, int icCardClockPeriod,
            String cardNums, List<Problem> unsolvedWorkSheetList,
            List<Integer> resolveWorkSheetIdList, int talkPhotoStatus) {
        this.id = id;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceCode = deviceCode;
        this.componentId = componentId;
        this.deviceComponentId = deviceComponentId;
        this.componentName = componentName;
        this.componentCode = componentCode;
        this.checkOperator = checkOperator;
        this.operatorName = operatorName;
        this.checkType = checkType;
        this.checkContent = checkContent;
        this.checkResult = checkResult;
        this.checkResultName = checkResultName;
        this.checkSubmitTime = checkSubmitTime;
        this.status = status;
        this.statusName = statusName;
        this.checkSubmitContent = checkSubmitContent;
        this.startTime = startTime;
        this.endTime = endTime;
        this.workSheetId = workSheetId;
        this.createTime = createTime;
        this.pictureList = pictureList;
        this.isClock = isClock;
        this.validityDate = validityDate;
        this.clockStatus = clockStatus;
        this.icCardClockTime = icCardClockTime;
        this.area = area;
        this.checkLeaderIds = checkLeaderIds;
        this.surplusTime = surplusTime;
        this.recordStatus = recordStatus;
        this.workSheet = workSheet;
        this.recordIsExecute = recordIsExecute;
        this.isOverDue = isOverDue;
        this.cardNum = cardNum;
        this.leaderList = leaderList;
        this.syncType = syncType;
        this.isReport = isReport;
        this.leaderId = leaderId;
        this.leaderName = leaderName;
        this.workSheetPriority = workSheetPriority;
        this.workSheetPriorityName = workSheetPriorityName;
        this.description = description;
        this.submitTime = submitTime;
        this.userId = userId;
        this.syncClockType = syncClockType;
        this.icCardClockPeriod = icCardClockPeriod;
        this.cardNums = cardNums;
        // Both lists are kept by reference, not copied, so later changes made through the caller's
        // list show up in this task.
        this.unsolvedWorkSheetList = unsolvedWorkSheetList;
        this.resolveWorkSheetIdList = resolveWorkSheetIdList;
        this.talkPhotoStatus = talkPhotoStatus;
    }

    /**
     * Leaves every reference field null, cardNumList included, and every primitive at 0 or false.
     */
    public PointTask() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartmentId() {
        return this.departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return this.departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceCode() {
        return this.deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getComponentId() {
        return this.componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getDeviceComponentId() {
        return this.deviceComponentId;
    }

    public void setDeviceComponentId(String deviceComponentId) {
        this.deviceComponentId = deviceComponentId;
    }

    public String getComponentName() {
        return this.componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getComponentCode() {
        return this.componentCode;
    }

    public void setComponentCode(String componentCode) {
        this.componentCode = componentCode;
    }

    public String getCheckOperator() {
        return this.checkOperator;
    }

    public void setCheckOperator(String checkOperator) {
        this.checkOperator = checkOperator;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public int getCheckType() {
        return this.checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getCheckContent() {
        return this.checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getCheckResult() {
        return this.checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getCheckResultName() {
        return this.checkResultName;
    }

    public void setCheckResultName(String checkResultName) {
        this.checkResultName = checkResultName;
    }

    /**
     * Returns the raw String form; no helper here turns it into a number the way
     * getIcCardClockTimeMillis does for icCardClockTime.
     */
    public String getCheckSubmitTime() {
        return this.checkSubmitTime;
    }

    public void setCheckSubmitTime(String checkSubmitTime) {
        this.checkSubmitTime = checkSubmitTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getCheckSubmitContent() {
        return this.checkSubmitContent;
    }

    public void setCheckSubmitContent(String checkSubmitContent) {
        this.checkSubmitContent = checkSubmitContent;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Moving the window changes what getRealClockStatus reports for a clock already recorded,
     * since that status is computed on every call and not stored.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    /**
     * With startTime 1000, lowering endTime from 5000 to 4000 makes a clock at 4500 that read
     * STATUS_HAS_CLOCK_IN now read STATUS_EXPIRED.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getWorkSheetId() {
        return this.workSheetId;
    }

    public void setWorkSheetId(String workSheetId) {
        this.workSheetId = workSheetId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPictureList() {
        return this.pictureList;
    }

    public void setPictureList(String pictureList) {
        this.pictureList = pictureList;
    }

    public int getIsClock() {
        return this.isClock;
    }

    public void setIsClock(int isClock) {
        this.isClock = isClock;
    }

    public int getValidityDate() {
        return this.validityDate;
    }

    public void setValidityDate(int validityDate) {
        this.validityDate = validityDate;
    }

    /**
     * Returns the stored value unchanged; getRealClockStatus gives the status with the window
     * applied, which can turn a stored STATUS_HAS_CLOCK_IN into STATUS_EXPIRED.
     */
    public String getClockStatus() {
        return this.clockStatus;
    }

    /**
     * Setting STATUS_HAS_CLOCK_IN without icCardClockTime makes getRealClockStatus read the clock
     * time as 0, which falls before any positive startTime and so reports STATUS_EXPIRED.
     */
    public void setClockStatus(String clockStatus) {
        this.clockStatus = clockStatus;
    }

    /**
     * Raw String; getIcCardClockTimeMillis gives the numeric value, with null or empty mapped to
     * 0.
     */
    public String getIcCardClockTime() {
        return this.icCardClockTime;
    }

    public void setIcCardClockTime(String icCardClockTime) {
        this.icCardClockTime = icCardClockTime;
    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCheckLeaderIds() {
        return this.checkLeaderIds;
    }

    public void setCheckLeaderIds(String checkLeaderIds) {
        this.checkLeaderIds = checkLeaderIds;
    }

    public String getSurplusTime() {
        return this.surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getRecordStatus() {
        return this.recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getWorkSheet() {
        return this.workSheet;
    }

    public void setWorkSheet(String workSheet) {
        this.workSheet = workSheet;
    }

    public boolean getRecordIsExecute() {
        return this.recordIsExecute;
    }

    public void setRecordIsExecute(boolean recordIsExecute) {
        this.recordIsExecute = recordIsExecute;
    }

    /**
     * Boolean getters keep the field's own is prefix after get, as in getIsOverDue and
     * getIsReport, rather than the isX form.
     */
    public boolean getIsOverDue() {
        return this.isOverDue;
    }

    public void setIsOverDue(boolean isOverDue) {
        this.isOverDue = isOverDue;
    }

    public String getCardNum() {
        return this.cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getLeaderList() {
        return this.leaderList;
    }

    public void setLeaderList(String leaderList) {
        this.leaderList = leaderList;
    }

    public int getSyncType() {
        return this.syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public boolean getIsReport() {
        return this.isReport;
    }

    public void setIsReport(boolean isReport) {
        this.isReport = isReport;
    }

    public String getLeaderId() {
        return this.leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public String getLeaderName() {
        return this.leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getWorkSheetPriority() {
        return this.workSheetPriority;
    }

    public void setWorkSheetPriority(String workSheetPriority) {
        this.workSheetPriority = workSheetPriority;
    }

    public String getWorkSheetPriorityName() {
        return this.workSheetPriorityName;
    }

    public void setWorkSheetPriorityName(String workSheetPriorityName) {
        this.workSheetPriorityName = workSheetPriorityName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getSubmitTime() {
        return this.submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSyncClockType() {
        return this.syncClockType;
    }

    public void setSyncClockType(int syncClockType) {
        this.syncClockType = syncClockType;
    }

    public int getIcCardClockPeriod() {
        return this.icCardClockPeriod;
    }

    public void setIcCardClockPeriod(int icCardClockPeriod) {
        this.icCardClockPeriod = icCardClockPeriod;
    }

    public String getCardNums() {
        return this.cardNums;
    }

    public void setCardNums(String cardNums) {
        this.cardNums = cardNums;
    }

    /**
     * Returns the held list itself, so edits through it change this task, but they reach the
     * database only when the task row is written again through its converter.
     */
    public List<Problem> getUnsolvedWorkSheetList() {
        return this.unsolvedWorkSheetList;
    }

    public void setUnsolvedWorkSheetList(List<Problem> unsolvedWorkSheetList) {
        this.unsolvedWorkSheetList = unsolvedWorkSheetList;
    }

    /**
     * Also the held list, with the same reach as getUnsolvedWorkSheetList: edits change this task
     * and are stored only when the task row is saved.
     */
    public List<Integer> getResolveWorkSheetIdList() {
        return this.resolveWorkSheetIdList;
    }

    public void setResolveWorkSheetIdList(List<Integer> resolveWorkSheetIdList) {
        this.resolveWorkSheetIdList = resolveWorkSheetIdList;
    }

    public int getTalkPhotoStatus() {
        return this.talkPhotoStatus;
    }

    public void setTalkPhotoStatus(int talkPhotoStatus) {
        this.talkPhotoStatus = talkPhotoStatus;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * icCardClockTime as epoch millis; 0 when the task was never clocked.
     */
    public long getIcCardClockTimeMillis() {
        // Null and empty both map to 0, so an unclocked task and a clock time of exactly 0 cannot
        // be told apart.
        if (TextUtils.isEmpty(icCardClockTime)) {
            return 0;
        }
        // Only an optionally signed run of decimal digits parses; "5000" gives 5000, while "
        // 5000", "12:30" or a value past Long.MAX_VALUE throws NumberFormatException.
        return Long.parseLong(icCardClockTime);
    }

    /**
     * The clock status as it stands for this task's window: "1" only while the clock time lies
     * inside [startTime, endTime]; a clock outside the window, or a stored "2", reads "2"
     * (expired); anything else reads "0". Never null.
     */
    public String getRealClockStatus() {
        // The constant is the receiver of equals, so a null clockStatus just skips this branch
        // instead of throwing.
        if (Constant.STATUS_HAS_CLOCK_IN.equals(clockStatus)) {
            // Parsed only on this branch, so a malformed icCardClockTime affects the result only
            // when the stored status is STATUS_HAS_CLOCK_IN.
            long clockTime = getIcCardClockTimeMillis();
            // 打卡时间不在任务时间内，打卡已过期
            if (clockTime < startTime || clockTime > endTime) {
                // Both bounds count as inside: with startTime 1000 and endTime 5000, clock times
                // 1000 and 5000 pass, while 999 and 5001 land here.
                return Constant.STATUS_EXPIRED;
            }
            return Constant.STATUS_HAS_CLOCK_IN;
        }
        // A stored expired status is returned as it is, without looking at the clock time or the
        // window.
        if (Constant.STATUS_EXPIRED.equals(clockStatus)) {
            return Constant.STATUS_EXPIRED;
        }
        // Null, empty and any unrecognised stored status all end here.
        return Constant.STATUS_NOT_CLOCK_IN;
    }
}
