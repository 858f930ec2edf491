/*
 * Callback fired by DepartmentAdapter after a node's check state flips.
 */
package com.zalvorix.point_inspect.adapter;

public interface OnTreeNodeCheckedChangeListener {
    void onCheckChange(Node n, int position, boolean isChecked);
}
