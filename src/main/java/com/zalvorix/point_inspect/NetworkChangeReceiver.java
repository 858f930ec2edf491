/*
 * Listens for connectivity broadcasts and turns them into an app-wide event bus message. A true
 * payload means an active network is available, and false means there is none. It also logs the
 * network type and shows a toast for each change.
 */
package com.zalvorix.point_inspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zalvorix.library.utils.EventBusUtil;
import com.zalvorix.library.utils.LogUtil;
import com.zalvorix.library.utils.ToastUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are ignored, so only CONNECTIVITY_ACTION gets past the
        // check below.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        LogUtil.e("NetworkChangeReceiver.action:" + action);
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without the system service, no event is posted for this broadcast.
            if (connectivityManager == null) {
                return;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                int type = activeNetworkInfo.getType();
                String typeName = activeNetworkInfo.getTypeName();
                System.out.println(type + " 网络连接 " + typeName);
                // The switch only prints the kind of network to stdout; the toast and event below
                // run for every connected type.
                switch (type) {
                    case ConnectivityManager.TYPE_WIFI:// wifi连接
                        System.out.println("WiFi连接");
                        break;
                    case ConnectivityManager.TYPE_MOBILE:// 移动网络连接
                        System.out.println("移动网络连接");
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:// 网线连接
                        System.out.println("网线连接");
                        break;
                }
                ToastUtil.showShort("网线连接");
                EventBusUtil.post(ConnectivityManager.CONNECTIVITY_ACTION,true);
            } else {
                // This branch covers both no active network and one that is not available, and
                // subscribers receive false in either case.
                ToastUtil.showShort("网络断开");
                EventBusUtil.post(ConnectivityManager.CONNECTIVITY_ACTION,false);
            }
        }
    }
}
