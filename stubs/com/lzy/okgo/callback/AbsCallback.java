// Stand-in for OkGo 3.x's callback base, which cannot be had here. Written from its one user,
// com.zalvorix.okgo.callback.JsonCallback: the body is converted on the network thread, then
// onSuccess or onError is called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
