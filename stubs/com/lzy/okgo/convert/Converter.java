// Stand-in for OkGo 3.x's Converter, which cannot be had here. Written from its implementer
// com.zalvorix.okgo.callback.JsonConvert.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
