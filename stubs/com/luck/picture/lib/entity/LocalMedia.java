/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity), which we cannot get:
 * one picked picture, with only the members the screens read.
 */
package com.luck.picture.lib.entity;

/**
 * Nothing is cropped or compressed, so the cut path is the picked picture's local path and there
 * is no compress path.
 */
public class LocalMedia {
    private String cutPath;

    public LocalMedia(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public String getCutPath() {
        return cutPath;
    }
}
