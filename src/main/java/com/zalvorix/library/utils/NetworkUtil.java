/*
 * Reports whether the device currently has a connected network, using the application context.
 */
package com.zalvorix.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvorix.library.base.BaseApplication;

public class NetworkUtil {

    /**
     * 网络是否已连接
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no default network, which the null check turns into false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
