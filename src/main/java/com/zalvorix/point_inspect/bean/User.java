/*
 * Plain data holder with no methods, in which every field is a public String, including ids,
 * timestamps, status, roles and sessionId. Nothing in the class checks or converts these values.
 */
package com.zalvorix.point_inspect.bean;

public class User {
    public String serviceArea;
    public String account;
    public String id;
    public String userNum;
    public String password;
    public String name;
    public String org;
    public String orgName;
    public String wechatId;
    public String wechatName;
    public String phone;
    public String department;
    public String departmentObj;
    public String leader;
    public String lockTime;
    public String frezzeTime;
    public String createTime;
    public String updateTime;
    public String status;
    public String admin;
    public String factoryPages;
    public String pages;
    public String remark;
    public String roles;
    public String sessionId;
}
