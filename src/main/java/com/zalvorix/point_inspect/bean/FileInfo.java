/*
 * Holds one attachment url, filled by Gson inside FileInfo_convert.
 */
package com.zalvorix.point_inspect.bean;

/**
 * 工单附件图片；url 是图片地址（或本地路径）。
 */
public class FileInfo {
    public String url;
}
