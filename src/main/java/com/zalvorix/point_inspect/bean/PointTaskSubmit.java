/*
 * Maps one submitted task record to a database table through the greenDAO @Entity annotation, with
 * a String primary key held in id. Every column is a public field with a plain getter and setter,
 * so code can read and write it either way. An all-args constructor fills a full record in one
 * call, and a no-arg constructor creates an empty one to be filled in field by field. No method
 * here checks or changes a value; what goes in comes back out unchanged.
 */
package com.zalvorix.point_inspect.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 任务提交记录，表 POINT_TASK_SUBMIT（见 PointTaskSubmitDao）。The key id is the second column.
 */
@Entity
public class PointTaskSubmit {
    public String urls;
    /**
     * The key is a String, so every record needs an id set before it is stored, and two records
     * with the same id address the same row.
     */
    @Id
    public String id;
    public String checkResult;
    public String checkSubmitContent;
    public long leaderId;
    public int workSheetPriority;
    public long departmentId;
    public long componentId;
    public long deviceId;
    public String description;
    public boolean isReport;
    public long submitTime;
    public String userId;

    /**
     * Each argument is assigned to the field of the same name, in field declaration order with id
     * second, so a caller passing values by position must keep exactly that order.
     */
    public PointTaskSubmit(String urls, String id, String checkResult, String checkSubmitContent,
            long leaderId, int workSheetPriority, long departmentId, long componentId,
            long deviceId, String description, boolean isReport, long submitTime, String userId) {
        this.urls = urls;
        this.id = id;
        this.checkResult = checkResult;
        this.checkSubmitContent = checkSubmitContent;
        this.leaderId = leaderId;
        this.workSheetPriority = workSheetPriority;
        this.departmentId = departmentId;
        this.componentId = componentId;
        this.deviceId = deviceId;
        this.description = description;
        this.isReport = isReport;
        this.submitTime = submitTime;
        this.userId = userId;
    }

    /**
     * Leaves every String null, every number 0 and isReport false until setters or direct field
     * writes fill them.
     */
    public PointTaskSubmit() {
    }

    public String getUrls() {
        return this.urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckResult() {
        return this.checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getCheckSubmitContent() {
        return this.checkSubmitContent;
    }

    public void setCheckSubmitContent(String checkSubmitContent) {
        this.checkSubmitContent = checkSubmitContent;
    }

    public long getLeaderId() {
        return this.leaderId;
    }

    public void setLeaderId(long leaderId) {
        this.leaderId = leaderId;
    }

    public int getWorkSheetPriority() {
        return this.workSheetPriority;
    }

    public void setWorkSheetPriority(int workSheetPriority) {
        this.workSheetPriority = workSheetPriority;
    }

    public long getDepartmentId() {
        return this.departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public long getComponentId() {
        return this.componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIsReport() {
        return this.isReport;
    }

    public void setIsReport(boolean isReport) {
        this.isReport = isReport;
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
}
