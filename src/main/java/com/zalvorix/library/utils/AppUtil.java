/*
 * Static helpers that read this app's own package data, such as version, label, package name and
 * debuggable flag, through the context kept by BaseApplication. They also start the system package
 * installer for an APK, either from a content Uri or from a file path shared through FileProvider.
 * Every helper except installApk requires that BaseApplication.onCreate has already run.
 */
package com.zalvorix.library.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zalvorix.library.base.BaseApplication;

import java.io.File;

public class AppUtil {

    /**
     * MIME type the system installer uses to claim the view intent.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private static PackageInfo getPackageInfo() {
        Context context = BaseApplication.getContext();
        try {
            // Flags 0 ask for the basic PackageInfo only, with no activities, services or
            // signatures.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new RuntimeException(e);
        }
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getAppName() {
        Context context = BaseApplication.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppPackageName() {
        return BaseApplication.getContext().getPackageName();
    }

    public static boolean isDebug() {
        // FLAG_DEBUGGABLE reflects the android:debuggable value in the installed manifest, so
        // debug builds return true.
        return (BaseApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 安装apk, uri 为 DownloadManager 给出的下载文件
     */
    public static void installAPK(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // NEW_TASK is needed because the application context is not an activity. The grant lets
        // the installer read the Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        BaseApplication.getContext().startActivity(intent);
    }

    /**
     * 安装apk文件, 通过 FileProvider (authority 为 包名 + ".fileprovider") 交给安装器
     */
    public static void installApk(Context context, String apkPath) {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
