/*
 * Checks the server for a newer app version and downloads the new install file when asked. When
 * the installed version name equals the server's, or the server returns nothing, the service stops
 * itself; otherwise the Version is posted on the event bus for the UI. A later "download" event
 * carrying that Version clears any cached file of the same name and then starts the inherited
 * download. The service subscribes to the bus when it is started and unsubscribes in onDestroy, so
 * events only arrive between those two points.
 */
package com.zalvorix.point_inspect;

import android.content.Intent;

import com.zalvorix.library.base.BaseUpdateService;
import com.zalvorix.library.bean.Event;
import com.zalvorix.library.utils.AppUtil;
import com.zalvorix.library.utils.EventBusUtil;
import com.zalvorix.library.utils.LogUtil;
import com.zalvorix.library.utils.ToastUtil;
import com.zalvorix.okgo.callback.HttpCallBack;
import com.zalvorix.point_inspect.bean.Version;
import com.zalvorix.point_inspect.util.HttpUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUpdateService extends BaseUpdateService {
    private boolean isForceUpdate;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand can run again on the same live service, so the check stops a second
        // registration, which the bus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 停止服务
     */
    private void stop(){
        stopSelf();
    }

    @Override
    public void checkUpdate() {
        HttpUtil.getCheckUpdateVersion(new HttpCallBack<Version>() {
            @Override
            public void onSucceed(Version version) {
                if (version == null){
                    stop();
                    return;
                }
                // The names are compared for plain string equality, so any server name that
                // differs from the installed one is treated as an update.
                if (AppUtil.getVersionName().equals(version.appVersion)){
                    stop();
                    return;
                }
                /* 有新版本 start */
                // 发送广播更新ui
                EventBusUtil.post("/app/user/getAppVersion",version);
                /* 有新版本 end */
            }

            @Override
            public void onFailed(String msg) {
                // The error is shown to the user and the service stops, so a failed check is not
                // retried here.
                ToastUtil.showLong(msg);
                stop();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        switch (event.name) {
            case "download":
                Version version = (Version) event.object;
                String fileFolder = getCacheDir() + "/download";
                // The file name comes from the server's version, for example "2.1" gives
                // cacheDir/download/inspect_2.1.apk.
                String fileName = "inspect_" + version.appVersion + ".apk";
                final File file = new File(fileFolder + "/" + fileName);
                // 首先查看本地有没对应的安装文件，有则删除
                if (file.exists()){
                    if (file.delete()){
                        LogUtil.e("删除" + fileName + "成功");
                    }else {
                        LogUtil.e("删除" + fileName + "失败");
                    }
                }
                // 下载文件
                download(version.url);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
