// Stand-in for OkServer's DownloadTask, which cannot be had here. Written from
// UpdateVersionActivity's calls only: register, save, folder, fileName, start. start() downloads the
// request's URL on OkDownload's thread pool into folder/fileName and reports onStart, onProgress,
// onFinish or onError to the registered listeners on the main thread. Any non-2xx answer is an error.
// Nothing is persisted, so save() only returns the task; onRemove is never called.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    private final GetRequest<File> request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private String folder;
    private String fileName;

    public DownloadTask(GetRequest<File> request, String folder) {
        this.request = request;
        this.folder = folder;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public DownloadTask save() {
        return this;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public void start() {
        OkDownload.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    private void download() {
        final File file = new File(folder, fileName);
        post(0, file, 0f);
        try (Response raw = request.getRawCall().execute()) {
            if (!raw.isSuccessful()) {
                throw new IOException("HTTP " + raw.code());
            }
            ResponseBody body = raw.body();
            long total = body.contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    post(1, file, total > 0 ? (float) done / total : 0f);
                }
            }
            post(2, file, 1f);
        } catch (Exception e) {
            post(3, file, 0f);
        }
    }

    // what: 0 开始, 1 进度, 2 完成, 3 失败
    private void post(final int what, final File file, float fraction) {
        final Progress progress = new Progress();
        progress.fraction = fraction;
        progress.filePath = file.getAbsolutePath();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    if (what == 0) {
                        listener.onStart(progress);
                    } else if (what == 1) {
                        listener.onProgress(progress);
                    } else if (what == 2) {
                        listener.onFinish(file, progress);
                    } else {
                        listener.onError(progress);
                    }
                }
            }
        });
    }
}
