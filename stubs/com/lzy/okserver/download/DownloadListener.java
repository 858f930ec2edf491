// Stand-in for OkServer's DownloadListener, which cannot be had here. Written from
// UpdateVersionActivity's anonymous subclass. The methods are called on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {
    /**
     * The tag names the listener for OkServer's bookkeeping, which this stand-in does not keep.
     */
    public DownloadListener(Object tag) {
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
