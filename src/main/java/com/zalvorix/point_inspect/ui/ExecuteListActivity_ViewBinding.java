/*
 * Connects ExecuteListActivity's recycler field to the view with id R.id.recycler and sets it back
 * to null on unbind.
 */
package com.zalvorix.point_inspect.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvorix.point_inspect.R;

/**
 * 说明：执行列表 界面布局
 */
public class ExecuteListActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private ExecuteListActivity target;

    public ExecuteListActivity_ViewBinding(ExecuteListActivity target) {
        // Without a source view, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public ExecuteListActivity_ViewBinding(ExecuteListActivity target, View source) {
        this.target = target;
        // ButterKnife's required lookup throws when the view is missing or is not a RecyclerView.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExecuteListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recycler = null;
    }
}
