/*
 * A plain entity for a department leader, with a string id as its key and a name, stored through
 * DepartmentLeaderInfoDao.
 */
package com.zalvorix.point_inspect.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 部门负责人，表 DEPARTMENT_LEADER_INFO；id 是用户 id。
 */
@Entity
public class DepartmentLeaderInfo {
    @Id
    public String id;
    public String name;

    public DepartmentLeaderInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * An empty constructor for creation by reflection, for example by Gson.
     */
    public DepartmentLeaderInfo() {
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
}
