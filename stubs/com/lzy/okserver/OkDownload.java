// Stand-in for OkServer's OkDownload (OkGo 3.x download manager), which cannot be had here. Written
// from the app's calls only (MyApplication, UpdateVersionActivity): a default folder, the thread
// pool the downloads run on, and request(tag, GetRequest) making a DownloadTask. The tag is not kept.
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {
    private static OkDownload instance;

    private String folder;
    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, Integer.MAX_VALUE,
            60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static synchronized OkDownload getInstance() {
        if (instance == null) {
            instance = new OkDownload();
        }
        return instance;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public static DownloadTask request(String tag, GetRequest<File> request) {
        return new DownloadTask(request, getInstance().folder);
    }
}
