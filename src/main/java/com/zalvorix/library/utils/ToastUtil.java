/*
 * Shows short or long toasts through the application context, so callers need no activity.
 */
package com.zalvorix.library.utils;

import android.widget.Toast;

import com.zalvorix.library.base.BaseApplication;

public class ToastUtil {

    public static void showShort(String msg) {
        // Toast.makeText needs a thread with a Looper, so calls normally come from the main
        // thread.
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
