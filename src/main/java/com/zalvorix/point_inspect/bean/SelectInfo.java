/*
 * Pairs an int code with a display name for selection lists.
 */
package com.zalvorix.point_inspect.bean;

public class SelectInfo {
    public int code;
    public String name;

    public SelectInfo(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
