/*
 * Holds one department node and its nested sub-departments as a greenDAO entity. The id field is
 * the key, and children is turned into one text column and back by DepartmentInfo_convert.
 */
package com.zalvorix.point_inspect.bean;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 部门树，表 DEPARTMENT_INFO。children 整棵子树以 JSON 文本存在本行的 CHILDREN 列，
 * 所以 loadAll 读回的是存入的顶级部门，子部门随 children 一起读回。
 */
@Entity
public class DepartmentInfo {
    @Id
    public String id;
    public String name;
    @Convert(converter = DepartmentInfo_convert.class, columnType = String.class)
    public List<DepartmentInfo> children;

    public DepartmentInfo(String id, String name, List<DepartmentInfo> children) {
        this.id = id;
        this.name = name;
        this.children = children;
    }

    /**
     * Gson uses this empty constructor when it rebuilds nested children from the stored JSON.
     */
    public DepartmentInfo() {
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

    /**
     * Returns the held list itself rather than a copy, so a change to it shows up the next time
     * this row is saved.
     */
    public List<DepartmentInfo> getChildren() {
        return this.children;
    }

    public void setChildren(List<DepartmentInfo> children) {
        this.children = children;
    }
}
