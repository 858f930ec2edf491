/*
 * Downloads an update APK through the system DownloadManager and then installs it. Each start
 * command runs the subclass's checkUpdate. download(url) then either reuses the download
 * remembered in preferences under the URL and id keys or enqueues a new one, saving the URL and
 * the new id. After enqueueing, a scheduled task polls the saved id every second and posts
 * progress through EventBusUtil. A receiver registered on the first download call waits for the
 * completion broadcast, checks the file's package and version, starts installation and stops the
 * service.
 */
package com.zalvorix.library.base;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalvorix.library.utils.AppUtil;
import com.zalvorix.library.utils.EventBusUtil;
import com.zalvorix.library.utils.LogUtil;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.library.utils.ToastUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class BaseUpdateService extends Service {
    
    /**
     * Preference keys for the last requested URL and for the id DownloadManager gave its download,
     * so later calls and the receiver find the same download.
     */
    private static final String DOWNLOAD_URL = "downloadUrl";
    private static final String DOWNLOAD_ID = "downloadId";
    
    private DownloadManager manager;
    private DownloadCompleteReceiver receiver;
    private ScheduledExecutorService scheduledExecutorService;
    private ScheduledFuture scheduledFuture;
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service that cannot be bound.
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start runs checkUpdate again; download() returns early while the same URL's
        // download is still pending or running.
        checkUpdate();
        return super.onStartCommand(intent, flags, startId);
    }
    
    /**
     * 检查更新
     */
    public abstract void checkUpdate();
    
    public void download(String url) {
        // When the system download provider is disabled, the user is sent to its app settings and
        // nothing is enqueued; the settings screen opens only if an activity can handle the
        // intent.
        if (!canDownloadState()) {
            ToastUtil.showShort("下载服务不可用,请您启用");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package" + ":" + "com.android.providers.downloads");
            intent.setData(uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }
        LogUtil.e("开始执行下载服务");
        manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        //注册广播接受者，监听下载状态，只注册一次
        if (receiver == null) {
            receiver = new DownloadCompleteReceiver();
            registerReceiver(
                    receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        //如果是同一下载任务,则直接获取之前的下载的文件
        if (url.equals(SPUtil.getString(DOWNLOAD_URL))) {
            long downloadId = SPUtil.getLong(DOWNLOAD_ID);
            // -1 is treated as no stored download, so the code skips to enqueueing a new one.
            if (downloadId != -1L) {
                // An id that DownloadManager no longer knows reads as STATUS_FAILED, so it is
                // downloaded again.
                int status = getDownloadInfo(downloadId)[0];
                // Failed and paused downloads are removed and re-enqueued after the switch. A
                // successful one is installed only if its file passes compareApkInfo; otherwise it
                // is removed and re-enqueued. Pending or running downloads return so no second
                // copy starts.
                switch (status) {
                    case DownloadManager.STATUS_FAILED:
                        //下载失败，重新下载
                        manager.remove(downloadId);
                        LogUtil.e("下载失败,重新下载.");
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        //下载等待重试或恢复,重新下载
                        manager.remove(downloadId);
                        LogUtil.e("下载等待重试或恢复,重新下载.");
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        Uri uri = manager.getUriForDownloadedFile(downloadId);
                        if (uri != null) {
                            if (compareApkInfo(getDownloadedFilePath(downloadId))) {
                                LogUtil.e("Apk已经下载,直接安装.");
                                AppUtil.installAPK(uri);
                                return;
                            } else {
                                manager.remove(downloadId);
                            }
                        }
                        //未获取到存储Uri,重新下载
                        LogUtil.e("未获取到存储Uri,重新下载.");
                        break;
                    default:
                        //下载中...
                        LogUtil.e("下载中...");
                        return;
                }
            }
        }
        // The URL is saved before enqueueing so a later call with the same URL reaches the status
        // check above.
        SPUtil.put(DOWNLOAD_URL, url);
        startDownload(url);
    }
    
    private boolean canDownloadState() {
        // Only the three disabled states count as unavailable, so the default and enabled states
        // both let the download go ahead.
        int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED ||
                state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
    }
    
    /**
     * 读取下载进度
     *
     * @param downloadId 下载ID
     * @return 下载进度
     */
    public int[] getDownloadInfo(long downloadId) {
        // Layout is [status, bytes so far, total bytes], for example [STATUS_RUNNING, 1048576,
        // 5242880] at 1 MiB of 5 MiB. If no row matches, it stays [STATUS_FAILED, -1, -1].
        int[] bytesAndStatus = new int[]{DownloadManager.STATUS_FAILED, -1, -1};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = manager.query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    bytesAndStatus[0] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    bytesAndStatus[2] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                }
            } finally {
                c.close();
            }
        }
        return bytesAndStatus;
    }
    
    /**
     * Turns the row's local URI into a file-system path for the package manager; returns null when
     * the id has no row or no local URI yet.
     */
    private String getDownloadedFilePath(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = manager.query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    String localUri = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(localUri)) {
                        return Uri.parse(localUri).getPath();
                    }
                }
            } finally {
                c.close();
            }
        }
        return null;
    }
    
    /**
     * Accepts the file only when it parses as an APK with this app's package name and a
     * versionCode above AppUtil.getVersionCode(). For example, 13 against 12 passes, while 12
     * against 12 fails, as do a null path and an unreadable file.
     */
    private boolean compareApkInfo(String path) {
        if (path == null) return false;
        PackageManager pm = getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info.packageName.equals(getPackageName()) && info.versionCode > AppUtil.getVersionCode();
        }
        return false;
    }
    
    public void startDownload(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The download is limited to Wi-Fi, and its notification stays visible while it runs and
        // after it completes.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        // The file goes into this app's external files Downloads directory, named after the app
        // with an .apk suffix.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, AppUtil.getAppName() + ".apk");
        request.setTitle(AppUtil.getAppName());
        request.setDescription("正在为您更新App,请稍候.");
        long downloadId = manager.enqueue(request);
        // The id is saved before polling starts because the polling task and the completion
        // receiver both read it from preferences.
        SPUtil.put(DOWNLOAD_ID, downloadId);
        getDownloadProgress();
    }
    
    public void getDownloadProgress() {
        LogUtil.e("getDownloadProgress");
        // Polls once per second, starting immediately. Progress is posted while the download is
        // pending or running; any other status, a missing id or an unknown one stops the polling.
        scheduledExecutorService = Executors.newScheduledThreadPool(3);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                long downloadId = SPUtil.getLong(DOWNLOAD_ID);
                if (downloadId == -1L)
                    cancelTask();
                else {
                    int[] bytesAndStatus = getDownloadInfo(downloadId);
                    LogUtil.e("getDownloadProgress>>status:" + bytesAndStatus[0]);
                    if (bytesAndStatus[0] == DownloadManager.STATUS_PENDING ||
                            bytesAndStatus[0] == DownloadManager.STATUS_RUNNING) {
                        LogUtil.e("getDownloadProgress>>downloaded bytes:" + bytesAndStatus[1] +
                                " total bytes:" + bytesAndStatus[2]);
                        // Subscribers get a new array on each tick, posted under the
                        // "UpdateService" tag.
                        EventBusUtil.post("UpdateService", bytesAndStatus);
                    } else {
                        cancelTask();
                    }
                }
            }
            
            // Cancelling the future stops further ticks and shutting down the executor lets its
            // threads end; each startDownload creates a fresh executor.
            private void cancelTask() {
                scheduledFuture.cancel(true);
                scheduledExecutorService.shutdown();
            }
        };
        scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(task, 0, 1, TimeUnit.SECONDS);
    }
    
    @Override
    public void onDestroy() {
        // The receiver exists only once download() has run, so the null check skips unregistering
        // one that was never registered.
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }
    
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no action are ignored before the action is compared.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) return;
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long extraDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                long downloadId = SPUtil.getLong(DOWNLOAD_ID);
                // Completion broadcasts for other downloads are ignored by comparing their id with
                // the stored one.
                if (extraDownloadId == downloadId) {
                    // A null URI means the download did not end successfully, which leads to the
                    // retry branch below.
                    Uri uri = manager.getUriForDownloadedFile(extraDownloadId);
                    if (uri != null) {
                        if (compareApkInfo(getDownloadedFilePath(extraDownloadId))) {
                            AppUtil.installAPK(uri);
                        } else {
                            LogUtil.e("Apk信息校验失败,取消安装.");
                            manager.remove(extraDownloadId);
                        }
                        // The service stops after an install attempt or a rejected file, and its
                        // onDestroy then unregisters this receiver.
                        stopSelf();
                    } else {
                        // Calls download again with the stored URL, so its status check on the
                        // stored id decides whether to remove and re-enqueue the download.
                        String url = SPUtil.getString(DOWNLOAD_URL);
                        download(url);
                    }
                }
            }
        }
    }
    
}
