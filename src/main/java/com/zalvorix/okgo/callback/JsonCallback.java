/*
 * OkGo callback that turns a response body into the callback's generic type by handing it to
 * JsonConvert.
 */
package com.zalvorix.okgo.callback;

import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 功能说明：请求回调，用JsonConvert把响应体转换为泛型指定的类型
 * The type is read from the anonymous subclass, e.g. `new JsonCallback<ResultResponse>(){}`.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;

    public JsonCallback() {
        // Requires a direct subclass with a concrete type argument. A raw subclass has no
        // ParameterizedType here, and the cast throws.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // A converter is made for each response, using the type captured once in the constructor.
        return new JsonConvert<T>(type).convertResponse(response);
    }
}
