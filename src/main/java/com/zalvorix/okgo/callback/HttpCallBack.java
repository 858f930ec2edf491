/*
 * Base class for request callbacks that records the subclass's concrete type argument T in type
 * when it is constructed; subclasses implement onSucceed and onFailed.
 */
package com.zalvorix.okgo.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallBack<T> {

    public Type type;
    public abstract void onSucceed(T data);

    public abstract void onFailed(String msg);

    public HttpCallBack() {
        type = getSuperclassTypeParameter(getClass());
    }

    /**
     * Looks only at the immediate superclass. For new HttpCallBack<User>(){} it returns User, but
     * for a raw subclass, or a subclass of a subclass, the superclass is a plain Class and the
     * result is null.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        //父类不带泛型参数时返回null
        if (superclass instanceof Class) {
            return null;
        }
        //表示类型可以共享通用类型声明(比如说Class)
        ParameterizedType parameted = (ParameterizedType) superclass;
        //返回一组描述泛型类型的对象
        Type[] generics = parameted.getActualTypeArguments();
        //获取T的真实类型
        return generics[0];
    }
}
