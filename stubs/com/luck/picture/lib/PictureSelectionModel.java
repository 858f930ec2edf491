/*
 * Stand-in for PictureSelector's selection model (com.luck.picture.lib), which we cannot get: the
 * chain the screens call, each setter returning the model. Instead of the library's own gallery and
 * camera screens, forResult starts the system's image picker, with the system camera offered too
 * when isCamera(true) is asked and the camera permission is granted.
 */
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public class PictureSelectionModel {
    private final Activity activity;
    private int selectionMode;
    private boolean camera;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * 系统选择器无列数设置，不起作用
     */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /**
     * @param selectionMode 2 为多选，其他为单选
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * 预览由系统选择器决定，不起作用
     */
    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    /**
     * @param camera 是否同时提供系统相机拍照
     */
    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    /**
     * 不裁剪，不起作用
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /**
     * 不裁剪，不起作用
     */
    public PictureSelectionModel cropWH(int cropWidth, int cropHeight) {
        return this;
    }

    /**
     * 不压缩，不起作用
     */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    /**
     * 列表缩略图大小，系统选择器中不起作用
     */
    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    /**
     * 系统选择器按 image/* 显示，不起作用
     */
    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    /**
     * 不压缩，不起作用
     */
    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    /**
     * Starts the picker (or a chooser of picker and camera); the result comes to the activity's
     * onActivityResult with this request code, to be read by PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == 2);
        Intent intent = pick;
        File cameraFile = null;
        // 声明了相机权限的应用须先获得授权才能调起系统相机
        if (camera && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // 拍照写入缓存目录，经 FileProvider（file_paths 中的 cache-path）交给相机
            cameraFile = new File(activity.getCacheDir(), "picture/" + System.currentTimeMillis() + ".jpg");
            cameraFile.getParentFile().mkdirs();
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        PictureSelector.sContext = activity.getApplicationContext();
        PictureSelector.sCameraFile = cameraFile;
        activity.startActivityForResult(intent, requestCode);
    }
}
