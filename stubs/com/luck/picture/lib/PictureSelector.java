/*
 * Stand-in for PictureSelector (com.luck.picture.lib), which we cannot get: only the members the
 * screens call. The library's gallery and camera screens are replaced by the system's image picker
 * and camera (see PictureSelectionModel.forResult); obtainMultipleResult reads what they return.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /**
     * 最近一次 forResult 的设置，供 obtainMultipleResult 使用
     */
    static Context sContext;
    static File sCameraFile;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * @param mimeType 1 为图片（本替代只选图片）
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /**
     * Turns the result intent of the last forResult into the picked pictures: the picker's URIs
     * (several in getClipData, one in getData), or the camera's file when the intent carries none.
     * Content URIs are copied into the app cache, file URIs are used as they are; nothing is
     * compressed, so the screens store the paths as they come.
     *
     * @return the pictures, empty when nothing was picked or forResult was never called
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (sContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data == null ? null : data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri, i);
            if (path != null) {
                paths.add(path);
            }
        }
        // 相机拍照：结果中无图片地址，照片已写入拍照文件
        if (uris.isEmpty() && sCameraFile != null && sCameraFile.length() > 0) {
            paths.add(sCameraFile.getPath());
        }
        for (String path : paths) {
            result.add(new LocalMedia(path));
        }
        return result;
    }

    /**
     * @return the copy's path, or null when the content cannot be read
     */
    private static String copyToCache(Uri uri, int index) {
        ContentResolver resolver = sContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(sContext.getCacheDir(), "picture/" + System.currentTimeMillis() + "_" + index
                + "." + (extension == null ? "jpg" : extension));
        file.getParentFile().mkdirs();
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
