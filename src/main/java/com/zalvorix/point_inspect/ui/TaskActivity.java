/*
 * Shows the inspection tasks for one card or device, and merges tasks that share a target into one
 * expandable row with a task count. loadData picks its query by type, groups the results by
 * department or device id into pointTaskCounts, and gives the adapter one task per group.
 * convertItem reads those counts back when it draws each row. The index field tracks the expanded
 * row, which taps on a row header toggle, while taps on the row footer open ExecuteListActivity
 * for that target. Submit events from the event bus lower a group's count and drop the row once
 * the count reaches zero.
 */
package com.zalvorix.point_inspect.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.library.base.BaseRecyclerActivity;
import com.zalvorix.library.bean.Event;
import com.zalvorix.library.contract.IDefaultRecyclerAdapter;
import com.zalvorix.point_inspect.Constant;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.util.DBUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 任务列表
 */
public class TaskActivity extends BaseRecyclerActivity<PointTask> implements IDefaultRecyclerAdapter<PointTask> {
    /**
     * Card number or device id, depending on type. It is read from the intent on first creation
     * and from saved state after that.
     */
    private String cardNum;
    /**
     * 0 means cardNum is a card number; any other value means it is a device id. It also decides
     * whether cardNum is passed on to ExecuteListActivity.
     */
    private int type;
    /**
     * Number of tasks per grouping key (department id or device id). loadData rebuilds it and
     * submit events decrement it.
     */
    private HashMap<String, Integer> pointTaskCounts;
    /**
     * Adapter position of the expanded row, or -1 when no row is expanded. It starts at the int
     * default 0, so the first row is drawn expanded until it is toggled.
     */
    private int index;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the intent extras, so onInit reads either source the same way.
        outState.putString("p0", cardNum);
        outState.putInt("p1", type);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        bindContentView(R.layout.layout_recycler);
        ButterKnife.bind(this);
        setTitleBarColor(Color.WHITE);
        setUpIcon(R.mipmap.ic_arrow_left_dark);
        setDownIcon(R.mipmap.ic_index_checked);
        setTitleTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
        setTitle("任务");
        if (savedInstanceState == null) {
            cardNum = getIntent().getStringExtra("p0");
            type = getIntent().getIntExtra("p1", 0);
        } else {
            cardNum = savedInstanceState.getString("p0");
            type = savedInstanceState.getInt("p1");
        }
        // Created before initRecycler, so later loadData and convertItem calls never see a null
        // map.
        pointTaskCounts = new HashMap<>();
        initRecycler(this, false);
        mAdapter.addFooterView(getLayoutInflater().inflate(R.layout.footer_divider_space, recycler, false));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_bottom:
                        PointTask item = mAdapter.getItem(position);
                        // The target id passed on matches the key loadData used for grouping.
                        // Other check types send an empty string.
                        String targetStr = "";
                        switch (item.checkType) {
                            case Constant.CHECK_TYPE_DEPARTMENT:
                                targetStr = item.departmentId;
                                break;
                            case Constant.CHECK_TYPE_DEVICE:
                            case Constant.CHECK_TYPE_COMPONENT:
                                targetStr = item.deviceId;
                                break;
                        }
                        // The card number is only passed on when the list was opened by card; in
                        // device mode an empty string is sent.
                        advance(ExecuteListActivity.class, item.checkType, targetStr, type == 0 ? cardNum : "");
                        break;
                    case R.id.layout_top:
                        // Tapping the expanded row's header collapses it, and tapping another
                        // header moves the expansion there. A full refresh is needed because the
                        // row that was expanded before must also redraw.
                        if (index == position) {
                            index = -1;
                        } else {
                            index = position;
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void down() {
        super.down();
        finish();
    }

    @Override
    protected void loadData() {
        super.loadData();
        List<PointTask> tasks;
        if (type == 0) {
            tasks = DBUtil.queryTaskByCardNumber(cardNum);
        } else {
            tasks = DBUtil.queryItemByDeviceId(cardNum);
        }
        List<PointTask> results = new ArrayList<>();
        pointTaskCounts.clear();
        // The first task seen for each key becomes the row that is shown; later tasks with the
        // same key only raise the count. Example: device ids A, A, B give two rows (A, B) with
        // counts A=2 and B=1. Tasks of any other check type all share the empty-string key.
        for (PointTask task : tasks) {
            String key = "";
            switch (task.checkType){
                case Constant.CHECK_TYPE_DEPARTMENT:
                    key = task.departmentId;
                    break;
                case Constant.CHECK_TYPE_DEVICE:
                case Constant.CHECK_TYPE_COMPONENT:
                    key = task.deviceId;
                    break;
            }
            Integer integer = pointTaskCounts.get(key);
            // A zero count is treated like a missing key, so that task starts a new row.
            if (integer == null || integer == 0) {
                integer = 0;
                results.add(task);
            }
            integer++;
            pointTaskCounts.put(key, integer);
        }
        // Only one task per group reaches the adapter; the counts stay in pointTaskCounts for
        // convertItem.
        loadListFinish(true, results);
    }

    @Override
    public RecyclerView bindRecyclerView() {
        return recycler;
    }

    @Override
    public int bindItemView() {
        return R.layout.item_task;
    }

    @Override
    public void convertItem(BaseViewHolder helper, PointTask item) {
        // Compares the row's current layout position with index. The arrow's rotation is 0 when
        // the row is expanded and 180 otherwise.
        final boolean isSpread = index == helper.getLayoutPosition();
        helper.<ImageView>getView(R.id.iv_arrow_spread).setRotation(isSpread ? 0 : 180);
        helper.<TextView>getView(R.id.tv_device).setSingleLine(false);
        String nameStr = "";
        Integer taskCountInt = 0;
        // Case 0 leaves the name empty and the count at 0. Java forbids duplicate case labels, so
        // neither constant can equal 0.
        switch (item.checkType) {
            case 0:
                break;
            case Constant.CHECK_TYPE_DEPARTMENT: //部门
                nameStr = "部门：" + item.departmentName;
                // Counts are looked up by the same keys loadData used, so the label shows the
                // group size, for example 任务3个 for three tasks on one device.
                taskCountInt = pointTaskCounts.get(item.departmentId);
                break;
            case Constant.CHECK_TYPE_DEVICE:
            case Constant.CHECK_TYPE_COMPONENT:
                nameStr = "设备：" + item.deviceName;
                taskCountInt = pointTaskCounts.get(item.deviceId);
                break;
        }
        // The device-name and tv0 views are always hidden, even though tv_device_name is still
        // filled in below.
        helper.itemView.findViewById(R.id.tv_device_name).setVisibility(View.GONE);
        helper.itemView.findViewById(R.id.tv0).setVisibility(View.GONE);
        // The visibility of the center and bottom sections follows isSpread. The header and footer
        // are registered as child click targets for the listener set in onInit.
        helper.setText(R.id.tv_name, nameStr)
                .setText(R.id.tv_device, item.checkContent)
                .setText(R.id.tv_device_name, item.deviceName)
                .setText(R.id.tv_device_code, item.deviceCode)
                .setText(R.id.tv_device_section, item.departmentName)
                .setText(R.id.tv_task_count, "任务" + taskCountInt + "个")
                .setGone(R.id.layout_center, isSpread)
                .setGone(R.id.layout_bottom, isSpread)
                .addOnClickListener(R.id.layout_top, R.id.layout_bottom);
    }

    @Override
    protected boolean eventBusEnable() {
        // Returning true lets onEventBus receive the submit and return_index events.
        return true;
    }

    @Override
    protected void onEventBus(Event event) {
        super.onEventBus(event);
        switch (event.name) {
            // param is matched against the grouping keys, and an unknown key is ignored. With a
            // count of 1, the last task of the group was submitted: the row at index is removed,
            // and the screen closes once the list is empty. Otherwise the count drops by one, for
            // example from 3 to 2, and the row at index is redrawn to show the new number.
            case "/app/checkTaskRecord/submit":
                String param = event.param;
                Integer taskCount = pointTaskCounts.get(param);
                if (taskCount == null) {
                    return;
                }
                if (taskCount == 1) {
                    mAdapter.remove(index);
                    if (mAdapter.getData().size() == 0) {
                        finish();
                    }
                } else {
                    pointTaskCounts.put(param, taskCount - 1);
                    mAdapter.notifyItemChanged(index);
                }
                break;
            case "return_index":
                finish();
                break;
        }
    }
}
