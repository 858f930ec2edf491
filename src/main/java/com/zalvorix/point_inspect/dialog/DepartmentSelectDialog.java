/*
 * Shows a department tree from which one department is picked. The public constructor stores the
 * list, context and listener. initView then flattens the nested DepartmentInfo list into Node
 * entries, hands them to a DepartmentAdapter and listens for check changes. On each change, the
 * first selected node's DepartmentInfo goes to the listener.
 */
package com.zalvorix.point_inspect.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.library.utils.ScreenUtil;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.adapter.DepartmentAdapter;
import com.zalvorix.point_inspect.adapter.Node;
import com.zalvorix.point_inspect.adapter.OnTreeNodeCheckedChangeListener;
import com.zalvorix.point_inspect.bean.DepartmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：选择部门的弹窗
 */
public class DepartmentSelectDialog extends Dialog {
    private DepartmentAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private List<Node> dataList = new ArrayList<>();
    private List<DepartmentInfo> mDepartmentInfoList;
    private Context mContext;

    private DepartmentSelectDialog(final Context context, int theme, List<DepartmentInfo> list) {
        super(context, theme);
        setContentView(R.layout.dialog_list_select);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            // The window takes 80% of screen width and 50% of height; a 1080 by 1920 screen gives
            // 864 by 960.
            params.width = (int) (screenWidth * 0.8);
            params.height = (int) (screenHeight * 0.5);
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.6F;
            window.setAttributes(params);
            window.setAttributes(window.getAttributes());
        }
    }

    public DepartmentSelectDialog(final Context context, List<DepartmentInfo> list, OnListItemClickListener onListItemClickListener) {
        this(context, R.style.Dialog_Apply, list);
        // These three fields must be set before initView, which reads all of them.
        mDepartmentInfoList = list;
        mContext = context;
        mItemClickListener = onListItemClickListener;
        initView();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // dataList has to be filled before the adapter is built from it.
        initData();
        mAdapter = new DepartmentAdapter(mRecyclerView, mContext, dataList, 0, R.mipmap.ic_noexpand, R.mipmap.ic_expand);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setCheckedChangeListener(new OnTreeNodeCheckedChangeListener() {
            @Override
            public void onCheckChange(Node node, int pos, boolean isChecked) {
                // The listener receives the first selected node, not necessarily the node just
                // toggled, together with the toggled position. When no node is selected, no call
                // is made.
                List<Node> selectedNode = mAdapter.getSelectedNode();
                if (mItemClickListener != null && !selectedNode.isEmpty()) {
                    mItemClickListener.onItemClick(DepartmentSelectDialog.this,
                            (DepartmentInfo) selectedNode.get(0).getData(), pos);
                }
            }
        });
    }

    private OnListItemClickListener mItemClickListener;

    private void initData() {
        // Flattens depth-first in pre-order, so each parent comes before its descendants. Example:
        // A with child B, which has child C, gives A with parent "-1", then B with parent A, then
        // C with parent B.
        for (DepartmentInfo item : mDepartmentInfoList) {
            // 顶级部门的父节点 id 为 "-1"
            Node<DepartmentInfo, String> node = new Node<>(item.id, "-1",
                    item, item.name);

            dataList.add(node);
            handleData(item);
        }
    }

    private void handleData(DepartmentInfo topInfo) {
        // A node with null or empty children ends that branch of the recursion.
        if (topInfo.children == null || topInfo.children.isEmpty()) return;

        for (DepartmentInfo item : topInfo.children) {
            Node<DepartmentInfo, String> node = new Node<>(item.id, topInfo.id,
                    item, item.name);

            dataList.add(node);
            handleData(item);
        }
    }

    public interface OnListItemClickListener {
        void onItemClick(DepartmentSelectDialog dialog, DepartmentInfo departmentInfo, int position);
    }
}
