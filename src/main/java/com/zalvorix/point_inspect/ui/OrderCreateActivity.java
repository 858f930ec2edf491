/*
 * Builds a new work order from a form and submits it, either to the server or, without a network,
 * into the local database for later upload. The OrderInfo in item is the shared state: each picker
 * dialog writes its chosen ids and names into it and into the matching label, and submit copies
 * the description, handler text and picture paths into it. Pickers read cached lists from DBUtil
 * first and fall back to an HttpUtil request whose result is cached before the dialog opens. The
 * device picker needs a department chosen first, and the image grid keeps an add-photo placeholder
 * at index 0 that every picture index is offset by.
 */
package com.zalvorix.point_inspect.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.recycler.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvorix.library.base.BaseRecyclerActivity;
import com.zalvorix.library.utils.EventBusUtil;
import com.zalvorix.library.utils.NetworkUtil;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.okgo.callback.HttpCallBack;
import com.zalvorix.point_inspect.CautionDialog;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.adapter.ImageAdapter;
import com.zalvorix.point_inspect.bean.DepartmentInfo;
import com.zalvorix.point_inspect.bean.DepartmentLeaderInfo;
import com.zalvorix.point_inspect.bean.DeviceInfo;
import com.zalvorix.point_inspect.bean.OrderInfo;
import com.zalvorix.point_inspect.bean.SelectInfo;
import com.zalvorix.point_inspect.dialog.CommonSelectDialog;
import com.zalvorix.point_inspect.dialog.DepartmentSelectDialog;
import com.zalvorix.point_inspect.dialog.DeviceSelectDialog;
import com.zalvorix.point_inspect.dialog.PersonSelectDialog;
import com.zalvorix.point_inspect.util.DBUtil;
import com.zalvorix.point_inspect.util.DataUtil;
import com.zalvorix.point_inspect.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建工单
 */
public class OrderCreateActivity extends BaseRecyclerActivity<String> {
    /**
     * These views are bound by ButterKnife.bind in onInit, so they are null before it runs.
     */
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_device)
    TextView tvOrderDevice;
    @BindView(R.id.ll_order_device)
    LinearLayout llOrderDevice;
    @BindView(R.id.tv_order_leader)
    TextView tvOrderLeader;
    @BindView(R.id.ll_order_leader)
    LinearLayout llOrderLeader;
    @BindView(R.id.tv_order_receiver)
    TextView tvOrderReceiver;
    @BindView(R.id.ll_order_receiver)
    LinearLayout llOrderReceiver;
    @BindView(R.id.tv_order_description)
    EditText tvOrderDescription;
    @BindView(R.id.bt_cancel)
    TextView btCancel;
    @BindView(R.id.bt_submit)
    TextView btSubmit;
    @BindView(R.id.tv_order_priority)
    TextView tvOrderPriority;
    @BindView(R.id.ll_order_priority)
    LinearLayout llOrderPriority;
    @BindView(R.id.tv_order_department)
    TextView tvOrderDepartment;
    @BindView(R.id.ll_order_department)
    LinearLayout llOrderDepartment;
    @BindView(R.id.et_order_handler)
    TextView etOrderHandler;
    @BindView(R.id.ll_order_handler)
    LinearLayout llOrderHandler;

    /**
     * Built on the first priority click and reused afterwards, so it keeps the priority list from
     * that first click even though mPriorityList is reloaded on every click.
     */
    private CommonSelectDialog mPriorityDialog;
    private List<DepartmentInfo> mDepartmentInfoList;
    /**
     * Department picked in the department dialog; the device picker starts its department-id walk
     * from it, so it stays null until a department is picked.
     */
    private DepartmentInfo mDepartmentInfo;
    /**
     * Reused buffer of department ids, cleared before each device lookup and filled by
     * getDepartmentList.
     */
    private List<String> departmentIdList = new ArrayList<>();
    private List<SelectInfo> mPriorityList;
    private List<DeviceInfo> mDeviceInfoList;
    private List<DepartmentLeaderInfo> mDepartmentLeaderInfoList;
    /**
     * The order being built; its fields are filled as dialogs are confirmed and it is passed to
     * createOrder or insertOrderInfo on submit.
     */
    private OrderInfo item;
    /**
     * Value of the extra "p0", restored from the saved state after recreation.
     */
    private String id;
    /**
     * Its data holds "" at index 0 as the add-photo tile, followed by picked file paths.
     */
    private ImageAdapter imageAdapter;

    /**
     * Stores id under the same "p0" key that onInit reads back, so a recreated activity keeps the
     * value it received in its starting intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("p0", id);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the title bar, a fresh order and the picture grid; id comes from the intent on first
     * start and from the saved bundle after recreation.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        bindContentView(R.layout.activity_order_create);
        ButterKnife.bind(this);

        setTitleBarColor(Color.WHITE);
        setUpIcon(R.mipmap.ic_arrow_left_dark);
        setDownIcon(R.mipmap.ic_index_checked);
        setTitleTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
        setTitle("新建工单");
        // A new OrderInfo is made on every init, so selections made in dialogs are not kept in
        // item across recreation; only id is saved.
        item = new OrderInfo();
        item.type = 4;

        if (savedInstanceState == null) {
            //创建
            id = getIntent().getStringExtra("p0");
        } else {
            id = savedInstanceState.getString("p0");
        }

        // Nested scrolling is off so the grid does not scroll on its own, and its size is not
        // fixed because tiles are added and removed.
        rvImages.setNestedScrollingEnabled(false);
        rvImages.setHasFixedSize(false);
        imageAdapter = new ImageAdapter();
        // Tapping a child view of a tile removes that tile from the adapter at its position.
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> adapter.remove(position));

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the placeholder tile, so it opens the picker; any other tile opens
                // ImageActivity on the list without the placeholder, with the position shifted
                // down by one, e.g. tapping grid position 3 shows picture index 2.
                if (position == 0) {
                    selectPhoto();
                } else {
                    advance(ImageActivity.class, JSON.toJSONString(imageAdapter.getData().subList(1, imageAdapter.getData().size())), position - 1);
                }
            }
        });

        // Inserts the empty-string placeholder at index 0 before the grid is shown; picked paths
        // are appended after it by onActivityResult.
        imageAdapter.addData(0, "");
        initRecycler(new GridLayoutManager(mContext, 4), null, imageAdapter);
    }

    /**
     * The down icon closes the screen right after the base handling, with no confirmation, unlike
     * the cancel button.
     */
    @Override
    public void down() {
        super.down();
        finish();
    }

    /**
     * Hands the base class the image grid as its recycler.
     */
    @Override
    public RecyclerView bindRecyclerView() {
        return rvImages;
    }

    /**
     * One handler for all clickable rows and both buttons, chosen by the view id.
     */
    @OnClick({R.id.ll_order_priority, R.id.ll_order_department, R.id.ll_order_leader, R.id.ll_order_device, R.id.ll_order_receiver, R.id.bt_cancel, R.id.bt_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_order_priority:
                mPriorityList = DataUtil.getPriorityData();
                // The dialog is created once; later clicks only show it again, and its item click
                // writes the selected code into item.priority and the name into the label.
                if (mPriorityDialog == null) {
                    mPriorityDialog = new CommonSelectDialog(mContext, mPriorityList, new CommonSelectDialog.OnListItemClickListener() {
                        @Override
                        public void onItemClick(CommonSelectDialog dialog, SelectInfo info, int position) {
                            dialog.dismiss();
                            item.priority = info.code;
                            tvOrderPriority.setText(info.name);
                        }
                    });
                    mPriorityDialog.show();
                } else {
                    mPriorityDialog.show();
                }
                break;
            case R.id.ll_order_department:
                // Cached departments are used when present; when the table is empty the list is
                // fetched, stored through insertDepartments so the next click reads it locally,
                // and the dialog is shown from the callback.
                mDepartmentInfoList = DBUtil.queryDepartmentList();
                if (mDepartmentInfoList.isEmpty()) {
                    HttpUtil.getDepartment(new HttpCallBack<List<DepartmentInfo>>() {
                        @Override
                        public void onSucceed(List<DepartmentInfo> data) {
                            DBUtil.insertDepartments(data);
                            new DepartmentSelectDialog(mContext, data, new DepartmentSelectDialog.OnListItemClickListener() {
                                @Override
                                public void onItemClick(DepartmentSelectDialog dialog, DepartmentInfo info, int position) {
                                    dialog.dismiss();
                                    item.departmentId = info.id;
                                    item.departmentName = info.name;
                                    tvOrderDepartment.setText(info.name);
                                    // Remembered so the device picker can walk this department and
                                    // its children.
                                    mDepartmentInfo = info;
                                }
                            }).show();
                        }

                        @Override
                        public void onFailed(String msg) {
                            // On a failed fetch no dialog opens; only the message is shown.
                            showShortToast(msg);
                        }
                    });
                } else {
                    new DepartmentSelectDialog(mContext, mDepartmentInfoList, new DepartmentSelectDialog.OnListItemClickListener() {
                        @Override
                        public void onItemClick(DepartmentSelectDialog dialog, DepartmentInfo info, int position) {
                            dialog.dismiss();
                            item.departmentId = info.id;
                            item.departmentName = info.name;
                            tvOrderDepartment.setText(info.name);
                            mDepartmentInfo = info;
                        }
                    }).show();
                }
                break;
            case R.id.ll_order_leader:
                // Leader and receiver share the same cached person list and fetch; they differ
                // only in which item fields and label they write.
                mDepartmentLeaderInfoList = DBUtil.queryLeaderList();
                if (mDepartmentLeaderInfoList.isEmpty()) {
                    //网络请求
                    HttpUtil.getDepartmentLeaders(new HttpCallBack<List<DepartmentLeaderInfo>>() {
                        @Override
                        public void onSucceed(List<DepartmentLeaderInfo> data) {
                            DBUtil.insertLeaders(data);
                            new PersonSelectDialog(mContext, data, new PersonSelectDialog.OnListItemClickListener() {
                                @Override
                                public void onItemClick(PersonSelectDialog dialog, DepartmentLeaderInfo info, int position) {
                                    dialog.dismiss();
                                    item.leader = info.id;
                                    item.leaderName = info.name;
                                    tvOrderLeader.setText(info.name);
                                }
                            }).setSelectIndex(0).show();
                        }

                        @Override
                        public void onFailed(String msg) {
                            showShortToast(msg);
                        }
                    });
                } else {
                    new PersonSelectDialog(mContext, mDepartmentLeaderInfoList, new PersonSelectDialog.OnListItemClickListener() {
                        @Override
                        public void onItemClick(PersonSelectDialog dialog, DepartmentLeaderInfo info, int position) {
                            dialog.dismiss();
                            item.leader = info.id;
                            item.leaderName = info.name;
                            tvOrderLeader.setText(info.name);
                        }
                    }).setSelectIndex(0).show();
                }
                break;
            case R.id.ll_order_device:
                // Without a picked department id a toast asks for a department and nothing else in
                // this branch runs.
                if (TextUtils.isEmpty(item.departmentId)) {
                    showShortToast("请先选择部门");
                    return;
                }

                // Cleared first, since getDepartmentList only appends.
                departmentIdList.clear();
                getDepartmentList(mDepartmentInfo);

                // Looks up devices of the picked department and its sub-departments; when none are
                // cached, the list returned by getDevice is stored and shown as is, without
                // filtering by departmentIdList.
                mDeviceInfoList = DBUtil.queryDeviceListByDepartmentIds(departmentIdList);
                if (mDeviceInfoList.isEmpty()) {
                    HttpUtil.getDevice(new HttpCallBack<List<DeviceInfo>>() {
                        @Override
                        public void onSucceed(List<DeviceInfo> data) {
                            DBUtil.insertDevices(data);
                            new DeviceSelectDialog(mContext, data, new DeviceSelectDialog.OnListItemClickListener() {
                                @Override
                                public void onItemClick(DeviceSelectDialog dialog, DeviceInfo info, int position) {
                                    dialog.dismiss();
                                    item.deviceId = info.id;
                                    item.deviceCode = info.code;
                                    item.deviceName = info.name;
                                    tvOrderDevice.setText(info.name);
                                }
                            }).setSelectIndex(0).show();
                        }

                        @Override
                        public void onFailed(String msg) {
                            showShortToast(msg);
                        }
                    });
                } else {
                    new DeviceSelectDialog(mContext, mDeviceInfoList, new DeviceSelectDialog.OnListItemClickListener() {
                        @Override
                        public void onItemClick(DeviceSelectDialog dialog, DeviceInfo info, int position) {
                            dialog.dismiss();
                            item.deviceId = info.id;
                            item.deviceCode = info.code;
                            item.deviceName = info.name;
                            tvOrderDevice.setText(info.name);
                        }
                    }).setSelectIndex(0).show();
                }
                break;
            case R.id.ll_order_receiver:
                mDepartmentLeaderInfoList = DBUtil.queryLeaderList();
                if (mDepartmentLeaderInfoList.isEmpty()) {
                    //网络请求
                    HttpUtil.getDepartmentLeaders(new HttpCallBack<List<DepartmentLeaderInfo>>() {

                        @Override
                        public void onSucceed(List<DepartmentLeaderInfo> data) {
                            DBUtil.insertLeaders(data);
                            new PersonSelectDialog(mContext, data, new PersonSelectDialog.OnListItemClickListener() {
                                @Override
                                public void onItemClick(PersonSelectDialog dialog, DepartmentLeaderInfo info, int position) {
                                    dialog.dismiss();
                                    item.receiver = info.id;
                                    item.receiverName = info.name;
                                    tvOrderReceiver.setText(info.name);
                                }
                            }).setSelectIndex(0).show();
                        }

                        @Override
                        public void onFailed(String msg) {
                            showShortToast(msg);
                        }
                    });
                } else {
                    new PersonSelectDialog(mContext, mDepartmentLeaderInfoList, new PersonSelectDialog.OnListItemClickListener() {
                        @Override
                        public void onItemClick(PersonSelectDialog dialog, DepartmentLeaderInfo info, int position) {
                            dialog.dismiss();
                            item.receiver = info.id;
                            item.receiverName = info.name;
                            tvOrderReceiver.setText(info.name);
                        }
                    }).setSelectIndex(0).show();
                }
                break;
            case R.id.bt_cancel:
                // Only the confirm action of the caution dialog closes the screen.
                new CautionDialog(mContext, "确定取消创建订单吗？", new CautionDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(CautionDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
                break;
            case R.id.bt_submit:
                // Nothing is sent unless priority, leader and description are filled;
                // verifyInputData marks the empty ones.
                if (verifyInputData()) {
                    item.description = tvOrderDescription.getText().toString();
                    // Index 0 is the placeholder, so a size of 2 or more means at least one real
                    // picture; e.g. data ["", a.jpg, b.jpg] gives the JSON of [a.jpg, b.jpg]. With
                    // only the placeholder, pictureList is left unset.
                    if (mAdapter.getData().size() >= 2) {
                        item.pictureList = JSON.toJSONString(mAdapter.getData().subList(1, mAdapter.getItemCount()));
                    }
                    item.handler = etOrderHandler.getText().toString();
                    // Online, the order is posted and, if the server returns an order, that record
                    // is saved locally; offline, item itself is saved with isNeedUpload set.
                    if (NetworkUtil.isConnected()) {
                        HttpUtil.createOrder(item, new HttpCallBack<OrderInfo>() {
                            @Override
                            public void onSucceed(OrderInfo data) {
                                showShortToast("工单创建成功");
                                if (null != data) {
                                    DBUtil.insertOrReplaceOrderInfo(data);
                                }

                                // The online and offline paths post the same event path string
                                // before finishing.
                                EventBusUtil.post("/app/workSheet/createWorkSheet");
                                finish();
                            }

                            @Override
                            public void onFailed(String msg) {
                                // On failure the screen stays open with its input, so submit can
                                // be pressed again.
                                showShortToast("工单创建失败" + msg);
                            }
                        });
                    } else {
                        item.isNeedUpload = true;
                        // The local id is the current time in milliseconds as a string, e.g. 1234
                        // ms gives "1234"; createTime and updateTime read the clock separately, so
                        // they may differ slightly from the id.
                        item.id = System.currentTimeMillis() + "";
                        item.status = 5;
                        item.isCreate = true;
                        item.createTime = System.currentTimeMillis();
                        item.updateTime = System.currentTimeMillis();
                        // Submitter and operator name come from the values stored in SPUtil under
                        // "userId" and "userName".
                        item.submitter = SPUtil.getString("userId");
                        item.operatorName = SPUtil.getString("userName");
                        DBUtil.insertOrderInfo(item);

                        EventBusUtil.post("/app/workSheet/createWorkSheet");
                        showShortToast("创建离线成功 联网自动上传");
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the three required fields by their displayed text, not by the item fields, and gives
     * each empty one a red outline background; all three are checked even after one fails, so
     * every empty field is marked at once. Returns true only when none is empty.
     */
    private boolean verifyInputData() {
        boolean isPass = true;
        String priority = tvOrderPriority.getText().toString();
        String leader = tvOrderLeader.getText().toString();
        String description = tvOrderDescription.getText().toString();
        if (TextUtils.isEmpty(priority)) {
            llOrderPriority.setBackgroundResource(R.drawable.red_line_bg);
            isPass = false;
        }

        if (TextUtils.isEmpty(leader)) {
            llOrderLeader.setBackgroundResource(R.drawable.red_line_bg);
            isPass = false;
        }

        if (TextUtils.isEmpty(description)) {
            tvOrderDescription.setBackgroundResource(R.drawable.red_line_bg);
            isPass = false;
        }
        return isPass;
    }

    /**
     * 选择照片
     */
    private void selectPhoto() {
        // Opens the picker for a result under request code 188, which onActivityResult matches;
        // cropping is turned off and compression is on.
        PictureSelector.create(mActivity)
                .openCamera(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .cropWH(200, 200)
                .compress(true)
                .glideOverride(160, 160)
                .isGif(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or not RESULT_OK, get only the base class handling
        // above.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // A null or empty selection leaves the grid unchanged.
            if (null == list || 0 == list.size()) {
                return;
            }

            List<String> filePaths = new ArrayList<>();
            for (LocalMedia media :
                    list) {
                // The compressed file is used when compression ran, else the cut file when cropping
                // ran, else the picked file.
                filePaths.add(media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath());
            }
            // Appends after the existing entries, so the placeholder stays at index 0.
            imageAdapter.addData(filePaths);
        }
    }

    /**
     * Adds the id of the given department, then for each child adds the child's id and recurses
     * into that child; a null department adds nothing, and a department A without children adds
     * just A.
     */
    private void getDepartmentList(DepartmentInfo item) {
        if (item == null) {
            return;
        }
        departmentIdList.add(item.id);
        // A null or empty children list ends this branch of the walk.
        if (null == item.children || item.children.isEmpty()) {
            return;
        }

        for (DepartmentInfo bean : item.children) {
            departmentIdList.add(bean.id);
            getDepartmentList(bean);
        }
    }
}
