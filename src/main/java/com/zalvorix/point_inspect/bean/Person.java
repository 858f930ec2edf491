/*
 * Plain id and name pair with public fields and no behaviour.
 */
package com.zalvorix.point_inspect.bean;

/**
 * 责任人，ResponseItem.userList 的元素。
 */
public class Person {
    public String id;
    public String name;
}
