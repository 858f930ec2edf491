/*
 * Adds a point-task count and an expanded flag to PointTask.
 */
package com.zalvorix.point_inspect.bean;

public class Task extends PointTask {
    public int pointTaskCount;
    public boolean spread;//是否展开
}
