// Stand-in for OkGo 3.x's model.Progress, which cannot be had here. Written from
// UpdateVersionActivity's use: fraction (0..1) and filePath (absolute path of the download).
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public String filePath;
}
