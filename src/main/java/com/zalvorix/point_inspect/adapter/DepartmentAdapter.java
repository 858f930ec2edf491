/*
 * Binds TreeRecyclerAdapter nodes to item_department rows. Each row shows the node name, an
 * optional expand icon and a check icon. Tapping the check icon flips the node through the
 * inherited setChecked and then tells the optional OnTreeNodeCheckedChangeListener the node's new
 * state.
 */
package com.zalvorix.point_inspect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.point_inspect.R;

import java.util.List;

public class DepartmentAdapter extends TreeRecyclerAdapter {
    /**
     * Optional listener; when it is null, a toggle still updates the node but tells no one.
     */
    private OnTreeNodeCheckedChangeListener checkedChangeListener;

    public void setCheckedChangeListener(OnTreeNodeCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * The two icon ids are only passed to TreeRecyclerAdapter; this class just shows whatever
     * node.getIcon() returns.
     */
    public DepartmentAdapter(RecyclerView mTree, Context context, List<Node> mDatas, int defaultExpandLevel, int iconDiffUnExpend, int iconDIffExpend) {
        super(mTree, context, mDatas, defaultExpandLevel, iconDiffUnExpend, iconDIffExpend);
    }

    public DepartmentAdapter(RecyclerView mTree, Context context, List<Node> mDatas, int defaultExpandLevel) {
        super(mTree, context, mDatas, defaultExpandLevel);
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(node.getName());
        // An icon of -1 means the node has none. INVISIBLE still reserves the icon's space, so
        // names stay aligned whether or not a node has an icon.
        if (node.getIcon() == -1) {
            viewHolder.ivExpand.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivExpand.setVisibility(View.VISIBLE);
            viewHolder.ivExpand.setImageResource(node.getIcon());
        }
        // A new listener is attached on every bind, so the node and position it captures always
        // belong to the row currently shown.
        viewHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setChecked(node, !node.isChecked());
                // The listener is called after setChecked, so it gets the state the node has just
                // switched to.
                if (checkedChangeListener != null) checkedChangeListener.onCheckChange(node, position, node.isChecked());
            }
        });
        if (node.isChecked()) {
            viewHolder.ivCheck.setImageResource(R.mipmap.ic_checked);
        } else {
            viewHolder.ivCheck.setImageResource(R.mipmap.ic_uncheck);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without a parent, so it gets no layout params from the RecyclerView.
        return new ViewHolder(View.inflate(mContext, R.layout.item_department, null));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCheck;
        private TextView tvName;
        private ImageView ivExpand;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvName = itemView.findViewById(R.id.tv_text);
            ivExpand = itemView.findViewById(R.id.iv_expand);
        }
    }
}
