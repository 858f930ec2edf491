/*
 * A plain holder of a leader's id and name, with getters but no setters.
 */
package com.zalvorix.point_inspect.bean;

/**
 * 登录用户的负责人。
 */
public class Leader {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
