package com.zalvorix.point_inspect.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the tree shown by TreeRecyclerAdapter. id and pId link a child to its parent; the
 * adapter fills parent, children, expand state and icon.
 */
public class Node<T, B> {
    B id;
    /**
     * 父节点id，找不到对应节点的为顶级节点
     */
    B pId;
    private T data;
    private String name;

    Node parent;
    List<Node> children = new ArrayList<>();
    boolean expand;
    private boolean checked;
    /**
     * 箭头图标，-1为叶子节点（无箭头）
     */
    int icon = -1;

    public Node(B id, B pId, T data, String name) {
        this.id = id;
        this.pId = pId;
        this.data = data;
        this.name = name;
    }

    public T getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 层级，顶级为0
     */
    int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
