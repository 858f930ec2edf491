/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity), which we cannot get:
 * one picked picture, with only the members the screens read.
 */
package com.luck.picture.lib.entity;

/**
 * No cropping is done, so the cut path is the picked picture's local path. The compress path is
 * set only when the picture was compressed.
 */
public class LocalMedia {
    private String cutPath;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String cutPath, String compressPath, boolean compressed) {
        this.cutPath = cutPath;
        this.compressPath = compressPath;
        this.compressed = compressed;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }
}
