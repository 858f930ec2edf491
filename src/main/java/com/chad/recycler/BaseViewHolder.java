/*
 * Holds the views of one row for BaseQuickAdapter and sets text, images, colours, visibility and
 * click routing on them by view id. Each setter goes through getView, which searches the row once
 * per id and then reuses the stored view. A tap on a view registered by addOnClickListener is
 * passed through the adapter field to that adapter's item child listener. That field must be set
 * before such a tap, which BaseQuickAdapter does when it creates an item row.
 */
package com.chad.recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseQuickAdapter: finds child views once and sets them by id. Every setter returns
 * the holder, so calls can be chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Found child views keyed by view id, filled on first lookup and kept for the life of this
     * holder.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * 所属Adapter，由BaseQuickAdapter创建时设置，子View点击经它回调
     */
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // A cached hit skips the tree search, so repeated binds of a recycled row stay cheap.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        // The view with this id must be a TextView, or the cast in getView throws
        // ClassCastException.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * true为VISIBLE，false为INVISIBLE（仍占位）
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * true为VISIBLE，false为GONE（不占位）
     */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A tap on any of these views goes to the adapter's OnItemChildClickListener with the data
     * position of this row.
     */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            getView(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, not at bind time, so the position is still right after
                    // rows above it were added or removed. Item rows come first in
                    // BaseQuickAdapter, so this is also the data position.
                    int position = getBindingAdapterPosition();
                    // NO_POSITION means the row is no longer bound, for example while it is being
                    // removed, and the tap is then dropped.
                    if (adapter.mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                        adapter.mOnItemChildClickListener.onItemChildClick(adapter, v, position);
                    }
                }
            });
        }
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * @param textColor 颜色值（非资源id）
     */
    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setEnabled(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }
}
