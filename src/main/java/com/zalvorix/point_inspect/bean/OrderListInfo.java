/*
 * Bundles four independent PageInfo pages of OrderInfo; each field is null until assigned.
 */
package com.zalvorix.point_inspect.bean;

/**
 * 工单四个标签页的分页数据：未处理、已推迟、已关闭、我提交的。
 */
public class OrderListInfo {
    public PageInfo<OrderInfo> unDoList;
    public PageInfo<OrderInfo> delayList;
    public PageInfo<OrderInfo> closeList;
    public PageInfo<OrderInfo> submitList;
}
