/*
 * Plain holder for one reported problem, all public Strings; the three-argument constructor sets
 * only description, creation-time text and handling type name.
 */
package com.zalvorix.point_inspect.bean;

public class Problem {
    public String id;
    public String description;
    public String handleTypeName;
    public String createTimeStr;
    public String componentId;
    public String departmentId;
    public String deviceId;

    public Problem() {
    }

    public Problem(String description, String createTimeStr, String handleTypeName) {
        this.description = description;
        this.createTimeStr = createTimeStr;
        this.handleTypeName = handleTypeName;
    }
}
