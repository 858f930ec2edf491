/*
 * Carries one work order as a greenDAO entity registered in DaoSession and as an object parsed by
 * Gson. The order includes its device, department, people, timing, status, overhaul and
 * postponement details. The two lists, files and workSheetHandleList, each pass through a JSON
 * converter into one text column. Public fields and the getter and setter pairs reach the same
 * values, and the setters do no checking.
 */
package com.zalvorix.point_inspect.bean;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 工单，表 ORDER_INFO（见 OrderInfoDao），也是服务器工单列表的 JSON 对象。
 * isNeedUpload and isCreate are local flags for orders made or handled offline.
 */
@Entity
public class OrderInfo {
    /**
     * The string key is not generated by greenDAO, so the caller must supply it before the order
     * is saved.
     */
    @Id
    public String id;
    public String sn;
    /**
     * When Gson parses JSON that lacks a key, int and long fields stay 0, booleans stay false and
     * strings stay null. So 0 cannot be told apart from a value that was never sent.
     */
    public int type;
    public String orgId;
    /**
     * The department id and name are copied onto the order as plain text, so they do not follow
     * later changes to a DepartmentInfo row.
     */
    public String departmentId;
    public String departmentName;
    public String leader;
    public String handler;
    public String receiver;
    public String receiverName;
    public String leaderName;
    public String description;
    /**
     * reportTime, createTime, updateTime and endRemindTime are primitive longs, so a missing value
     * reads as 0, not null.
     */
    public long reportTime;
    public int status;
    public int handleType;
    public long createTime;
    public long updateTime;
    /**
     * The device and component ids, names and codes are plain copies held on the order, so they do
     * not follow later changes to a DeviceInfo row.
     */
    public String deviceId;
    public String componentId;
    public String deviceName;
    public String componentName;
    public String deviceCode;
    public String componentCode;
    public String operator;
    public String submitter;
    public int errHandleStatus;
    public int errHandleType;
    public long endRemindTime;
    public int priority;
    public String operatorName;
    public int delayReasonType;
    public String delayReasonDescription;
    public String overhaulDuration;
    public boolean sparePartsPrepare;
    public int overhaulFlag;
    public String overhaulMan;
    public String overhaulContent;
    public int overhaulDays;
    /**
     * Gson matches JSON keys to field names here, so the key read into this field is
     * statusDecription as spelled. Renaming any field changes the key it is filled from.
     */
    public String statusDecription;
    /**
     * pictureList is a single string, separate from the files list, and is not passed through any
     * converter.
     */
    public String pictureList;
    public int remainAlarmTimes;
    /**
     * These flags are on the same object Gson parses, so a reply that lacks them leaves both
     * false.
     */
    public boolean isNeedUpload;
    public boolean isCreate;
    public String handleDescription;
    public String lastHandleLeader;
    /**
     * Example: an empty files list is written as "" and reads back as null, so readers must handle
     * a null list as well as an empty one.
     */
    @Convert(converter = FileInfo_convert.class, columnType = String.class)
    public List<FileInfo> files;
    /**
     * Each handling step, together with its own nested files, is serialized into one JSON array in
     * a single column. Changing an element therefore only persists when the whole order is saved
     * again.
     */
    @Convert(converter = OrderHandleInfo_convert.class, columnType = String.class)
    public List<OrderHandleInfo> workSheetHandleList;

    /**
     * Assigns all 47 arguments in the order the fields are declared. Many neighbouring parameters
     * share a type, such as the run of Strings from leader to description, so a swapped argument
     * still compiles.
     */
    public OrderInfo(String id, String sn, int type, String orgId, String departmentId,
            String departmentName, String leader, String handler, String receiver,
            String receiverName, String leaderName, String description, long reportTime, int status,
            int handleType, long createTime, long updateTime, String deviceId, String componentId,
            String deviceName, String componentName, String deviceCode, String componentCode,
            String operator, String submitter, int errHandleStatus, int errHandleType,
            long endRemindTime, int priority, String operatorName, int delayReasonType,
            String delayReasonDescription, String overhaulDuration, boolean sparePartsPrepare,
            int overhaulFlag, String overhaulMan, String overhaulContent, int overhaulDays,
            String statusDecription, String pictureList, int remainAlarmTimes, boolean isNeedUpload,
            boolean isCreate, String handleDescription, String lastHandleLeader,
            List<FileInfo> files, List<OrderHandleInfo> workSheetHandleList) {
        this.id = id;
        this.sn = sn;
        this.type = type;
        this.orgId = orgId;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.leader = leader;
        this.handler = handler;
        this.receiver = receiver;
        this.receiverName = receiverName;
        this.leaderName = leaderName;
        this.description = description;
        this.reportTime = reportTime;
        this.status = status;
        this.handleType = handleType;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.deviceId = deviceId;
        this.componentId = componentId;
        this.deviceName = deviceName;
        this.componentName = componentName;
        this.deviceCode = deviceCode;
        this.componentCode = componentCode;
        this.operator = operator;
        this.submitter = submitter;
        this.errHandleStatus = errHandleStatus;
        this.errHandleType = errHandleType;
        this.endRemindTime = endRemindTime;
        this.priority = priority;
        this.operatorName = operatorName;
        this.delayReasonType = delayReasonType;
        this.delayReasonDescription = delayReasonDescription;
        this.overhaulDuration = overhaulDuration;
        this.sparePartsPrepare = sparePartsPrepare;
        this.overhaulFlag = overhaulFlag;
        this.overhaulMan = overhaulMan;
        this.overhaulContent = overhaulContent;
        this.overhaulDays = overhaulDays;
        this.statusDecription = statusDecription;
        this.pictureList = pictureList;
        this.remainAlarmTimes = remainAlarmTimes;
        this.isNeedUpload = isNeedUpload;
        this.isCreate = isCreate;
        this.handleDescription = handleDescription;
        this.lastHandleLeader = lastHandleLeader;
        this.files = files;
        this.workSheetHandleList = workSheetHandleList;
    }

    /**
     * Gson uses this empty constructor when it parses an order, and every field keeps its Java
     * default.
     */
    public OrderInfo() {
    }

    /**
     * Returns the key string exactly as set; it is null until something assigns it.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public String getLeader() {
        return this.leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getHandler() {
        return this.handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverName() {
        return this.receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getLeaderName() {
        return this.leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getReportTime() {
        return this.reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHandleType() {
        return this.handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getComponentId() {
        return this.componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getComponentName() {
        return this.componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getDeviceCode() {
        return this.deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getComponentCode() {
        return this.componentCode;
    }

    public void setComponentCode(String componentCode) {
        this.componentCode = componentCode;
    }

    public String getOperator() {
        return this.operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSubmitter() {
        return this.submitter;
    }

    public void setSubmitter(String submitter) {
        this.submitter = submitter;
    }

    public int getErrHandleStatus() {
        return this.errHandleStatus;
    }

    public void setErrHandleStatus(int errHandleStatus) {
        this.errHandleStatus = errHandleStatus;
    }

    public int getErrHandleType() {
        return this.errHandleType;
    }

    public void setErrHandleType(int errHandleType) {
        this.errHandleType = errHandleType;
    }

    public long getEndRemindTime() {
        return this.endRemindTime;
    }

    public void setEndRemindTime(long endRemindTime) {
        this.endRemindTime = endRemindTime;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public int getDelayReasonType() {
        return this.delayReasonType;
    }

    public void setDelayReasonType(int delayReasonType) {
        this.delayReasonType = delayReasonType;
    }

    public String getDelayReasonDescription() {
        return this.delayReasonDescription;
    }

    public void setDelayReasonDescription(String delayReasonDescription) {
        this.delayReasonDescription = delayReasonDescription;
    }

    public String getOverhaulDuration() {
        return this.overhaulDuration;
    }

    public void setOverhaulDuration(String overhaulDuration) {
        this.overhaulDuration = overhaulDuration;
    }

    /**
     * The boolean getters use the get prefix, as in getSparePartsPrepare, getIsNeedUpload and
     * getIsCreate.
     */
    public boolean getSparePartsPrepare() {
        return this.sparePartsPrepare;
    }

    public void setSparePartsPrepare(boolean sparePartsPrepare) {
        this.sparePartsPrepare = sparePartsPrepare;
    }

    public int getOverhaulFlag() {
        return this.overhaulFlag;
    }

    public void setOverhaulFlag(int overhaulFlag) {
        this.overhaulFlag = overhaulFlag;
    }

    public String getOverhaulMan() {
        return this.overhaulMan;
    }

    public void setOverhaulMan(String overhaulMan) {
        this.overhaulMan = overhaulMan;
    }

    public String getOverhaulContent() {
        return this.overhaulContent;
    }

    public void setOverhaulContent(String overhaulContent) {
        this.overhaulContent = overhaulContent;
    }

    public int getOverhaulDays() {
        return this.overhaulDays;
    }

    public void setOverhaulDays(int overhaulDays) {
        this.overhaulDays = overhaulDays;
    }

    public String getStatusDecription() {
        return this.statusDecription;
    }

    public void setStatusDecription(String statusDecription) {
        this.statusDecription = statusDecription;
    }

    public String getPictureList() {
        return this.pictureList;
    }

    public void setPictureList(String pictureList) {
        this.pictureList = pictureList;
    }

    public int getRemainAlarmTimes() {
        return this.remainAlarmTimes;
    }

    public void setRemainAlarmTimes(int remainAlarmTimes) {
        this.remainAlarmTimes = remainAlarmTimes;
    }

    /**
     * Reads the same field as the public isNeedUpload, so a direct field write and this getter
     * always agree.
     */
    public boolean getIsNeedUpload() {
        return this.isNeedUpload;
    }

    public void setIsNeedUpload(boolean isNeedUpload) {
        this.isNeedUpload = isNeedUpload;
    }

    public boolean getIsCreate() {
        return this.isCreate;
    }

    public void setIsCreate(boolean isCreate) {
        this.isCreate = isCreate;
    }

    public String getHandleDescription() {
        return this.handleDescription;
    }

    public void setHandleDescription(String handleDescription) {
        this.handleDescription = handleDescription;
    }

    public String getLastHandleLeader() {
        return this.lastHandleLeader;
    }

    public void setLastHandleLeader(String lastHandleLeader) {
        this.lastHandleLeader = lastHandleLeader;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it alter this order directly.
     * After a read from the database it may be null when the saved list was empty.
     */
    public List<FileInfo> getFiles() {
        return this.files;
    }

    public void setFiles(List<FileInfo> files) {
        this.files = files;
    }

    /**
     * Like getFiles, this returns the held list, which can be null if the list was empty when
     * saved.
     */
    public List<OrderHandleInfo> getWorkSheetHandleList() {
        return this.workSheetHandleList;
    }

    /**
     * Stores the passed reference without copying it, so later additions to the caller's list also
     * appear here.
     */
    public void setWorkSheetHandleList(List<OrderHandleInfo> workSheetHandleList) {
        this.workSheetHandleList = workSheetHandleList;
    }
}
