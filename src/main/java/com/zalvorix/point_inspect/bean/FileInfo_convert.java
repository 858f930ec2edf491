/*
 * Maps a List<FileInfo> field to Gson JSON text for greenDAO and back. For empty input the two
 * directions are not exact inverses.
 */
package com.zalvorix.point_inspect.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a List<FileInfo> as one JSON text column.
 */
public class FileInfo_convert implements PropertyConverter<List<FileInfo>, String> {
    @Override
    public List<FileInfo> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }

        Type listType = new TypeToken<List<FileInfo>>() {
        }.getType();
        List<FileInfo> list = new Gson().fromJson(databaseValue, listType);

        return list;
    }

    @Override
    public String convertToDatabaseValue(List<FileInfo> entityProperty) {
        // Null and an empty list are both stored as "", which convertToEntityProperty turns back
        // into null, not into an empty list.
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
