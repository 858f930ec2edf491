/*
 * greenDAO stores a List<OrderHandleInfo> field through this converter as Gson JSON text. Nested
 * values, such as each record's files list, go into the same string.
 */
package com.zalvorix.point_inspect.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a List<OrderHandleInfo> as one JSON text column.
 */
public class OrderHandleInfo_convert implements PropertyConverter<List<OrderHandleInfo>, String> {
    @Override
    public List<OrderHandleInfo> convertToEntityProperty(String databaseValue) {
        // An empty or null column gives null, so code reading the handle records must check for
        // null rather than expect an empty list.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }

        Type listType = new TypeToken<List<OrderHandleInfo>>() {
        }.getType();
        List<OrderHandleInfo> list = new Gson().fromJson(databaseValue, listType);

        return list;
    }

    @Override
    public String convertToDatabaseValue(List<OrderHandleInfo> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
