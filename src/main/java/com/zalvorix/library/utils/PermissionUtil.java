package com.zalvorix.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /**
     * BaseActivity.onRequestPermissionsResult routes only this request code to its callback.
     */
    public static final int REQUEST_CODE = 68;

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public interface OnPermissionCallback {
        void onGranted();

        /**
         * @param index position of the denied permission in the requested array
         */
        void onDenied(String permission, int index);
    }
}
