/*
 * Tree item that nests itself: children holds more ResponseItems, and userList holds Person
 * entries.
 */
package com.zalvorix.point_inspect.bean;

import java.util.List;

public class  ResponseItem {

    public String name;

    public String id;
    public String parentId;
    public List<ResponseItem> children;
    public boolean spread;//是否展开
    public List<Person> userList;
}
