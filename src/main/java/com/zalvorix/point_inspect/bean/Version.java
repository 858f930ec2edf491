package com.zalvorix.point_inspect.bean;

/**
 * App version from the server. status 1 is a forced update, 0 optional; content is the release note.
 */
public class Version {
    public String appVersion;
    public String url;
    public String content;
    public int status;
}
