/*
 * Shows one stored work order. It looks up the order by an id carried in the intent or the saved
 * state, fills the text fields, shows the photos in a three-column grid and lists the handle
 * records. The photo grid is the base class's recycler, fed through the IDefaultRecyclerAdapter
 * hooks near the end of the class. Tapping a photo opens ImageActivity with every photo URL as a
 * JSON array. A handle button appears only for the current user when the order is in certain
 * states, and it opens OrderHandleActivity. The screen closes from the title bar's down icon or
 * when a saveWorkSheetHandle event arrives on the event bus.
 */
package com.zalvorix.point_inspect.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.library.base.BaseRecyclerActivity;
import com.zalvorix.library.bean.Event;
import com.zalvorix.library.contract.IDefaultRecyclerAdapter;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.library.view.RatioImageView;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.adapter.OrderHandleAdapter;
import com.zalvorix.point_inspect.bean.FileInfo;
import com.zalvorix.point_inspect.bean.OrderInfo;
import com.zalvorix.point_inspect.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * FileInfo is the photo row type. The activity is its own adapter contract, so bindRecyclerView,
 * bindItemView and convertItem choose the list, the row layout and the row binding for the grid.
 */
public class OrderInfoActivity extends BaseRecyclerActivity<FileInfo> implements IDefaultRecyclerAdapter<FileInfo> {
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.tv_deviceName)
    TextView tvDeviceName;
    @BindView(R.id.tv_deviceCode)
    TextView tvDeviceCode;
    @BindView(R.id.tv_departmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tv_leaderName)
    TextView tvLeaderName;
    @BindView(R.id.tv_handler)
    TextView tvHandler;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rv_handle_list)
    RecyclerView rvHandleList;
    @BindView(R.id.tv_handle_title)
    TextView tvHandleTitle;
    @BindView(R.id.bt_order_handle)
    TextView btOrderHandle;

    /**
     * Read in onInit and written back under the key "p0" in onSaveInstanceState. The intent extra
     * uses the same key, so a recreated screen reloads the same order.
     */
    private String id;
    /**
     * Loaded from the local database. When the lookup returns null, initOrderInfo is never
     * reached.
     */
    private OrderInfo item;
    /**
     * Created only when the order has at least one handle record.
     */
    private OrderHandleAdapter mOrderHandleAdapter;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("p0", id);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        bindContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        setTitleBarColor(Color.WHITE);
        setUpIcon(R.mipmap.ic_arrow_left_dark);
        setDownIcon(R.mipmap.ic_index_checked);
        setTitleTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
        setTitle("工单详情");
        // The click listener below uses mAdapter, so it is attached only after initRecycler.
        initRecycler(new GridLayoutManager(mContext, 3), null, recyclerContract.getAdapter(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collects the URLs of all photos in adapter order. For example, three photos give
                // a three-element JSON array, whichever photo was tapped.
                List<FileInfo> data = mAdapter.getData();
                List<String> list = new ArrayList<>();
                for (FileInfo item : data) {
                    list.add(item.url);
                }
                advance(ImageActivity.class, JSON.toJSONString(list));
            }
        });
        // A fresh start takes the id from the intent extra "p0". After recreation it comes from
        // the bundle filled in onSaveInstanceState.
        if (savedInstanceState == null) {
            id = getIntent().getStringExtra("p0");
        } else {
            id = savedInstanceState.getString("p0");
        }
        item = DBUtil.queryOrderInfoById(id);
        // With no order the text views stay unfilled and the handle list is never set up.
        if (item == null) {
            showShortToast("数据错误");
            return;
        }
        // The handle title and list are set up only when there is at least one record. The adapter
        // is also given the whole order.
        if (item.workSheetHandleList != null && item.workSheetHandleList.size() > 0) {
            tvHandleTitle.setVisibility(View.VISIBLE);
            rvHandleList.setLayoutManager(new LinearLayoutManager(this));
            mOrderHandleAdapter = new OrderHandleAdapter(item.workSheetHandleList, this);
            mOrderHandleAdapter.setOrderInfo(item);
            rvHandleList.setAdapter(mOrderHandleAdapter);
        }
        initOrderInfo();
    }

    /**
     * Copies the order into the views, loads the photo grid and decides whether the handle button
     * shows. It expects item to be non-null.
     */
    private void initOrderInfo() {
        tvSn.setText(item.sn);
        // Priority codes 1 to 3 have their own labels. Any other value, such as 0, shows "其他".
        if (item.priority == 1) {
            tvPriority.setText("一般");
        } else if (item.priority == 2) {
            tvPriority.setText("重要");
        } else if (item.priority == 3) {
            tvPriority.setText("紧急");
        } else {
            tvPriority.setText("其他");
        }
        // Type codes 1, 2, 4 and 5 have labels. A 3 and every other value fall through to "其他".
        if (item.type == 1) {
            tvType.setText("点巡检");
        } else if (item.type == 2) {
            tvType.setText("更换");
        } else if (item.type == 4) {
            tvType.setText("维修");
        } else if (item.type == 5) {
            tvType.setText("预警");
        } else {
            tvType.setText("其他");
        }
        tvDeviceName.setText(item.deviceName);
        tvDeviceCode.setText(item.deviceCode);
        tvDepartmentName.setText(item.departmentName);
        tvLeaderName.setText(item.leaderName);
        tvHandler.setText(item.handler);
        tvReceiver.setText(item.receiverName);
        tvDescription.setText(item.description);

        // The files list is used when it has entries. Otherwise pictureList is parsed as a JSON
        // array of URL strings, and each URL is wrapped in a FileInfo that carries only the url.
        // If both are empty, the grid keeps whatever data it already had.
        if (item.files != null && !item.files.isEmpty()) {
            mAdapter.setNewData(item.files);
        } else {
            List<String> list = JSON.parseArray(item.pictureList, String.class);
            List<FileInfo> files = new ArrayList<>();
            if (list!=null&&!list.isEmpty()) {
                for (String s : list) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.url = s;
                    files.add(fileInfo);
                }
                mAdapter.setNewData(files);
            }
        }

        // The button shows only when the stored userId equals lastHandleLeader and the status is
        // 5, 7 or 9. For example, status 6 hides it even for that user.
        if (SPUtil.getString("userId").equals(item.lastHandleLeader) && (item.status == 5 || item.status == 7 || item.status == 9)) {
            btOrderHandle.setVisibility(View.VISIBLE);
        } else {
            btOrderHandle.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bt_order_handle})
    public void onViewClick(View v) {
        if (v.getId() == R.id.bt_order_handle) {
            // Passes the id taken from the loaded order, item.id, rather than the id field.
            advance(OrderHandleActivity.class,item.id);
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void down() {
        super.down();
        finish();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public RecyclerView bindRecyclerView() {
        return rvImages;
    }

    @Override
    public int bindItemView() {
        return R.layout.item_image;
    }

    @Override
    public void convertItem(BaseViewHolder helper, FileInfo item) {
        // The item_image row has a delete control. It is hidden here so each cell shows only the
        // photo.
        helper.setGone(R.id.iv_delete, false);
        RatioImageView ivPhoto = helper.getView(R.id.iv_photo);
        // The url comes either from the stored files or from a parsed pictureList entry.
        Glide.with(mActivity).load(item.url).into(ivPhoto);
    }

    @Override
    protected void onEventBus(Event event) {
        super.onEventBus(event);
        // When a handle record has been saved, this details screen closes. Other events get only
        // the base handling.
        switch (event.name) {
            case "/app/workSheet/saveWorkSheetHandle":
                finish();
                break;
        }
    }
}
