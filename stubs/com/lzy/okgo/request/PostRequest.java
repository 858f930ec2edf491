// Stand-in for OkGo 3.x's PostRequest, which cannot be had here. Written from the app's calls only
// (HttpUtil): upJson sends the text as application/json; without it an empty form body is sent.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        RequestBody body = json == null ? new FormBody.Builder().build()
                : RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }
}
