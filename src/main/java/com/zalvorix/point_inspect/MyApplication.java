/*
 * Application class that sets up the app once per process: MultiDex in attachBaseContext, then in
 * onCreate a crash handler, the database, a connectivity receiver, the OkGo client and the
 * OkDownload folder and pool. It also keeps process-wide static state, namely the leader fields
 * and the cached ResponseItem list, which any code can read or replace.
 */
package com.zalvorix.point_inspect;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.zalvorix.library.base.BaseApplication;
import com.zalvorix.library.utils.ToastUtil;
import com.zalvorix.point_inspect.bean.ResponseItem;
import com.zalvorix.point_inspect.crash.Cockroach;
import com.zalvorix.point_inspect.util.DBUtil;

import java.util.List;

public class MyApplication extends BaseApplication {

    public static String leaderName; //组长姓名
    public static String leaderId; //组长id

    private static List<ResponseItem> responseItems;

    private NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can load during startup.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        install();

        DBUtil.initDatabase(this);
        initNetwork();

        //网络请求框架初始化
        OkGo.getInstance().init(this);
        OkDownload okDownload = OkDownload.getInstance();
        // Downloads go to the root of external storage.
        okDownload.setFolder(Environment.getExternalStorageDirectory().getAbsolutePath());
        okDownload.getThreadPool().setCorePoolSize(3);
    }


    private void initNetwork() {
        ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectionManager == null) {
            // Without the service no receiver is registered and networkChangeReceiver stays null,
            // which onTerminate checks.
            return;
        }
        //注册广播监听网络变化
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, filter);
    }


    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on devices the receiver is not
        // unregistered here.
        super.onTerminate();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
    }

    public static void setResponseItems(List<ResponseItem> items) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getResponseItems.
        responseItems = items;
    }

    public static List<ResponseItem> getResponseItems() {
        return responseItems;
    }

    private void install() {
        // The handler responds to each caught exception with a short toast.
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(Thread t, Throwable e) {
                ToastUtil.showShort("这里崩溃了");
            }
        });
    }
}
