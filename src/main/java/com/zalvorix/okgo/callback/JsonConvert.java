/*
 * Converts an OkHttp response body into T for OkGo, using fastjson for most types. convertResponse
 * settles the target type once: from the Type constructor, else from the Class constructor, else
 * from the type argument of an anonymous subclass. It then dispatches to parseClass,
 * parseParameterizedType or parseType according to the kind of Type. parseCode is a separate
 * helper that turns a ResultResponse code into an exception.
 */
package com.zalvorix.okgo.callback;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能说明：将响应体转换为指定类型
 */
public class JsonConvert<T> implements Converter<T> {

    private Class<T> clazz;
    private Type type;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        if (type == null) {
            if (clazz != null) {
                return parseClass(response, clazz);
            }
            // Works only when this object is an anonymous subclass such as new
            // JsonConvert<User>(){}, whose generic superclass carries the type argument; the
            // result is cached in type, so later calls skip this step.
            Type superclass = getClass().getGenericSuperclass();
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * 解析Class类型
     */
    @SuppressWarnings("unchecked")
    private T parseClass(Response response, Class<?> type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // String, JSONObject and JSONArray are built straight from the raw body text rather than
        // through fastjson.
        if (type == String.class) {
            return (T) body.string();
        } else if (type == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (type == JSONArray.class) {
            return (T) new JSONArray(body.string());
        }
        // body.string() consumes the stream, so each branch reads the body exactly once.
        Object data = JSON.parseObject(body.string(), type);
        response.close();
        return (T) data;
    }

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = JSON.parseObject(body.string(), type);
        response.close();
        return data;
    }


    /**
     * 解析泛型
     */
    @SuppressWarnings("unchecked")
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        // Reads the whole body into one string because every branch below parses the same text.
        String result = response.body().string();
        
        Type rawType = type.getRawType();
        // When the argument is Void, the body carries only code and msg, so it is parsed as
        // SimpleResponse and turned into a ResultResponse with null data.
        Type typeArgument = type.getActualTypeArguments()[0];
        //如果原始类型不为ResultResponse.class，直接反序列化
        if (rawType != ResultResponse.class) {
            T data = JSON.parseObject(result, type);
            response.close();
            return data;
            //如果泛型是Void（接口只有基本的code和msg）
        } else if (typeArgument == Void.class) {
            //反序列化接口只有基本的code和msg数据（SimpleResponse）
            SimpleResponse simpleResponse = JSON.parseObject(result, SimpleResponse.class);
            response.close();
            return (T) simpleResponse.toResultResponse();
        } else {
            //采用默认的反序列化
            T data = JSON.parseObject(result, type);
            response.close();
            return data;
        }
    }


    /**
     * 请求code码错误
     */
    public void parseCode(ResultResponse t) {
        // Always throws. Codes 2001, 2002, 2003 and 4004 put the code in front of msg, so code
        // 2001 with msg "x" gives "2001x"; any other code, SUCCESS included, gives the generic
        // server-error message.
        if (t.code == 2001) {
            throw new IllegalStateException("2001" + t.msg);
        }
        if (t.code == 2002) {
            throw new IllegalStateException("2002" + t.msg);
        }
        if (t.code == 2003) {
            throw new IllegalStateException("2003" + t.msg);
        }
        if (t.code == 4004) {
            throw new IllegalStateException("4004" + t.msg);
        }
        throw new IllegalStateException("服务器异常");
    }
}
