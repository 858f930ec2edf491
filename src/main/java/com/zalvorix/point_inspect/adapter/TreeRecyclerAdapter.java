package com.zalvorix.point_inspect.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable, checkable tree over a flat node list: nodes are linked to their parent by pId, and
 * only top-level nodes and the children of expanded nodes are shown. A row tap expands or
 * collapses a node with children. Subclasses create the rows and bind each shown node.
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * 全部节点，保持传入顺序
     */
    private List<Node> mAllNodes;
    /**
     * 当前显示的节点
     */
    private List<Node> mVisibleNodes = new ArrayList<>();
    private int mIconCollapsed;
    private int mIconExpanded;

    /**
     * @param mTree              显示该树的列表
     * @param defaultExpandLevel 层级小于它的节点初始展开，0为全部收起
     * @param iconCollapsed      收起时的箭头图标
     * @param iconExpanded       展开时的箭头图标
     */
    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconCollapsed, int iconExpanded) {
        mContext = context;
        mAllNodes = datas;
        mIconCollapsed = iconCollapsed;
        mIconExpanded = iconExpanded;
        // 按 id、pId 建立父子关系
        for (Node node : datas) {
            for (Node child : datas) {
                if (child.pId.equals(node.id)) {
                    child.parent = node;
                    node.children.add(child);
                }
            }
        }
        for (Node node : datas) {
            node.expand = node.getLevel() < defaultExpandLevel;
        }
        refreshVisibleNodes();
    }

    /**
     * 无箭头图标
     */
    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        this(mTree, context, datas, defaultExpandLevel, -1, -1);
    }

    private void refreshVisibleNodes() {
        mVisibleNodes.clear();
        for (Node node : mAllNodes) {
            if (node.parent == null) {
                addVisible(node);
            }
        }
    }

    private void addVisible(Node node) {
        node.icon = node.children.isEmpty() ? -1 : (node.expand ? mIconExpanded : mIconCollapsed);
        mVisibleNodes.add(node);
        if (node.expand) {
            for (Object child : node.children) {
                addVisible((Node) child);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mVisibleNodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Node node = mVisibleNodes.get(position);
        // 按层级缩进，每级20dp，加上行布局四边相同的内边距
        int indent = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        holder.itemView.setPadding(holder.itemView.getPaddingRight() + node.getLevel() * indent, holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        holder.itemView.setOnClickListener(v -> {
            if (!node.children.isEmpty()) {
                node.expand = !node.expand;
                refreshVisibleNodes();
                notifyDataSetChanged();
            }
        });
        onBindViewHolder(node, holder, position);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    /**
     * Sets the check state of this node alone and redraws the rows.
     */
    protected void setChecked(Node node, boolean checked) {
        node.setChecked(checked);
        notifyDataSetChanged();
    }

    /**
     * @return the checked nodes in the order of the given list, empty when none
     */
    public List<Node> getSelectedNode() {
        List<Node> selected = new ArrayList<>();
        for (Node node : mAllNodes) {
            if (node.isChecked()) {
                selected.add(node);
            }
        }
        return selected;
    }
}
