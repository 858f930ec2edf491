package com.zalvorix.point_inspect.bean;

import java.util.List;

/**
 * 工单的一步处理记录。handleTime is epoch millis (≤ 0 = none); handleType 7 is a postponement.
 */
public class OrderHandleInfo {
    public int handleType;
    public String handleDesc;
    public String operatorName;
    public String actOperatorName;
    public String description;
    public long handleTime;
    public List<FileInfo> files;
}
