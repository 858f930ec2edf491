/*
 * Describes one view type of a multi-type list. Subclasses give its layout and type ids and bind
 * an item in convert. The click hook does nothing by default, and the long-click hook returns
 * false.
 */
package com.chad.recycler.provider;

import android.content.Context;

import com.chad.recycler.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T,V extends BaseViewHolder> {
    public List<T> mData;
    public Context mContext;

    /**
     * 条目数据
     */
    public abstract void convert(V helper, T item, int position);

    public abstract int layout();

    public abstract int viewType();


    public void onClick(V helper, T data, int position) {

    }

    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
