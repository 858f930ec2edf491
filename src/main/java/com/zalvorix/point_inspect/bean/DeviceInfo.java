/*
 * An entity for one device: a string id as its key, plus a name, a code and the id of its
 * department. The department is held as plain text, not as a link to the department row.
 */
package com.zalvorix.point_inspect.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 设备，表 DEVICE_INFO；departmentId 是所属部门 DepartmentInfo.id。
 */
@Entity
public class DeviceInfo {
    @Id
    public String id;
    public String name;
    public String code;
    public String departmentId;

    public DeviceInfo(String id, String name, String code, String departmentId) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.departmentId = departmentId;
    }

    /**
     * An empty constructor for creation by reflection, such as by Gson.
     */
    public DeviceInfo() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDepartmentId() {
        return this.departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }
}
