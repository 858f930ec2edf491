/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity), which we cannot get:
 * one picked picture, with only the members the screens read.
 */
package com.luck.picture.lib.entity;

/**
 * Nothing is cropped or compressed, so there is no cut path and no compress path, only the picked
 * picture's local path.
 */
public class LocalMedia {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public String getCutPath() {
        return null;
    }
}
