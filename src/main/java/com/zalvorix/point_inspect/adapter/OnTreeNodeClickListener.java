/*
 * Callback that receives a tree node together with its adapter position.
 */
package com.zalvorix.point_inspect.adapter;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
