// Stand-in for OkGo 3.x's request base (the part GetRequest and PostRequest share), which cannot be
// had here. Written from the app's calls only: retryCount and execute. The call runs on OkHttp's
// threads and the callback is posted to the main thread. HTTP 404, codes >= 500, network failures
// and conversion failures go to onError with the exception; every other code goes to onSuccess.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;

    public Request(String url) {
        this.url = url;
    }

    /**
     * The app always asks for no retry, which is what every call does.
     */
    public R retryCount(int retryCount) {
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    public void execute(final AbsCallback<T> callback) {
        getRawCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    raw.close();
                    deliver(callback, new Response<T>(null, new IOException("HTTP " + code + " " + raw.message()), raw));
                    return;
                }
                try {
                    // Only a 200 carries a body to convert; the caller reports other codes itself.
                    T body = code == 200 ? callback.convertResponse(raw) : null;
                    deliver(callback, new Response<T>(body, null, raw));
                } catch (Throwable t) {
                    raw.close();
                    deliver(callback, new Response<T>(null, t, raw));
                }
            }
        });
    }

    // 回调切换到主线程
    private void deliver(final AbsCallback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
