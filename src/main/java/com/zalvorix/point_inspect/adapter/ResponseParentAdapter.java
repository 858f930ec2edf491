/*
 * Shows a tree of response groups, each of which can be expanded. Tapping a group's header flips
 * its spread flag and redraws it. An expanded group builds a list of its users and a nested
 * ResponseParentAdapter for its child groups, and each level is given this adapter's checkId.
 * Picking a user posts a "select" event, which ResponseDialog reads as a Person.
 */
package com.zalvorix.point_inspect.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.library.utils.EventBusUtil;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.ResponseItem;

public class ResponseParentAdapter extends BaseQuickAdapter<ResponseItem, BaseViewHolder> {
    /**
     * The check id is handed down to nested adapters only when a row binds, so a change shows up
     * only after the rows are redrawn.
     */
    private String checkId;

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public ResponseParentAdapter() {
        super(R.layout.item_response_select);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Expanded state lives in ResponseItem.spread, so it persists when rows are
                // rebuilt.
                ResponseItem item = getItem(position);
                //noinspection ConstantConditions
                item.spread = !item.spread;
                notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseItem item) {
        final boolean spread = item.spread;
        ImageView ivArrow = helper.getView(R.id.iv_arrow_spread);
        // The arrow has rotation 0 when the group is expanded and 180 when it is collapsed.
        ivArrow.setRotation(spread ? 0 : 180);
        helper.addOnClickListener(R.id.layout_parent)
                .setText(R.id.tv_parent, item.name)
                .setGone(R.id.recycler, spread)
                .setGone(R.id.child_recycler, spread);
        // Both nested adapters are rebuilt every time an expanded row binds. Child groups
        // therefore recurse through this same class to any depth.
        if (spread) {
            RecyclerView userRecycler = helper.getView(R.id.recycler);
            userRecycler.setNestedScrollingEnabled(false);
            userRecycler.setHasFixedSize(false);
            final ResponseUserAdapter userAdapter = new ResponseUserAdapter();
            userAdapter.setCheckId(checkId);
            userRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            userRecycler.setAdapter(userAdapter);
            userAdapter.setNewData(item.userList);
            userAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only this user list gets the new check id, and it is not redrawn here. Other
                    // lists show the new choice once the dialog's setSelectId refreshes the tree.
                    userAdapter.setCheckId(userAdapter.getItem(position).id);
                    EventBusUtil.post("select",userAdapter.getItem(position));
                }
            });

            RecyclerView recyclerView = helper.getView(R.id.child_recycler);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(false);
            final ResponseParentAdapter adapter = new ResponseParentAdapter();
            adapter.setCheckId(checkId);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setNewData(item.children);
        }
    }
}
