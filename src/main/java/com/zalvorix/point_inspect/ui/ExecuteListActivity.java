/*
 * Shows the point-inspection tasks of one department or device, read from the local database, and
 * lets the inspector fill in and submit one task at a time. loadData picks the query from type, id
 * and cardNum, and convertItem binds each row. Only the row at index is expanded; it shows the
 * result, report switch, leader, priority, descriptions, photo grid and submit button. Taps go
 * back to the child-click listener set in onInit, which edits the PointTask in memory and redraws
 * the row. Photos chosen through selectPhoto come back in onActivityResult and are added to the
 * task at index. Submit checks the fields, writes the task through DBUtil, then reloads or closes
 * and posts an event.
 */
package com.zalvorix.point_inspect.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvorix.library.base.BaseRecyclerActivity;
import com.zalvorix.library.contract.IDefaultRecyclerAdapter;
import com.zalvorix.library.utils.EventBusUtil;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.point_inspect.CautionDialog;
import com.zalvorix.point_inspect.Constant;
import com.zalvorix.point_inspect.ListSelectDialog;
import com.zalvorix.point_inspect.MyApplication;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.ResponseDialog;
import com.zalvorix.point_inspect.adapter.ImageAdapter;
import com.zalvorix.point_inspect.adapter.ProblemAdapter;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.util.DBUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 说明：执行列表
 */
public class ExecuteListActivity extends BaseRecyclerActivity<PointTask> implements IDefaultRecyclerAdapter<PointTask> {

    /**
     * Request code that openCamera passes to the system camera intent.
     */
    private static final int CAMERA_REQUEST_CODE = 18; // 请求码

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Adapter position of the one expanded row, or -1 when none is expanded. It starts at 0, so
     * the first row opens expanded. onActivityResult also uses it to choose which task receives
     * the picked photos.
     */
    private int index;
    /**
     * One of the Constant.CHECK_TYPE_* values; loadData uses it to choose the query.
     */
    private int type;
    /**
     * id is the department or device id that the query uses and that the submit event carries. A
     * non-empty cardNum selects the card-filtered query.
     */
    private String id, cardNum;
    /**
     * Set by openCamera to the URI the camera app writes its photo to.
     */
    private Uri photoUri; // 照片
    /**
     * Priority labels. Entry i belongs to priority value i+1, so value "2" shows priority.get(1).
     */
    private List<String> priority;
    /**
     * Each bound row with unsolved work sheets replaces this, so it points at the adapter of the
     * most recently bound such row; submit reads the task's own list instead.
     */
    public ProblemAdapter problemAdapter;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("p0", type);
        outState.putString("p1", id);
        outState.putString("p2", cardNum);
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
        setTitle("执行");
        // The parameters are read before the list is set up because loadData depends on all three.
        if (savedInstanceState == null) {
            type = getIntent().getIntExtra("p0", 0);
            id = getIntent().getStringExtra("p1");
            cardNum = getIntent().getStringExtra("p2");
        } else {
            type = savedInstanceState.getInt("p0", 0);
            id = savedInstanceState.getString("p1");
            cardNum = savedInstanceState.getString("p2");
        }
        // Loaded before the adapter exists, because the result and report handlers index into it.
        priority = Arrays.asList(getResources().getStringArray(R.array.workSheetPriority));
        initRecycler(this, false);
        mAdapter.addFooterView(getLayoutInflater().inflate(R.layout.footer_divider_space, recycler, false));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final PointTask item = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.layout_top: {
                        // Tapping the open row collapses it. Tapping another row opens that row
                        // and closes the old one. The whole list is refreshed because two rows
                        // change.
                        index = index == position ? -1 : position;
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                    case R.id.layout_inspect_result: { // 点巡检结果
                        List<String> data = Arrays.asList(getResources().getStringArray(R.array.inspect_result));
                        new ListSelectDialog(mContext, data, new ListSelectDialog.OnListItemClickListener() {
                            @Override
                            public void onItemClick(ListSelectDialog dialog, String itemName, int itemPosition) {
                                dialog.dismiss();
                                // The result code is the 1-based position in the inspect_result
                                // array.
                                item.checkResult = String.valueOf(itemPosition + 1);
                                item.checkResultName = itemName;
                                item.isReport = !item.checkResult.equals(Constant.INSPECT_RESULT_NORMAL); // 结果是正常，则不设置
                                if (item.isReport) { // 自动指定工单负责人、优先级
                                    // A leader the user already chose is kept. Only a missing id
                                    // or name is replaced by the defaults from MyApplication.
                                    if (TextUtils.isEmpty(item.leaderId) || TextUtils.isEmpty(item.leaderName)) {
                                        item.leaderName = MyApplication.leaderName;
                                        item.leaderId = MyApplication.leaderId;
                                    }
                                } else {
                                    item.leaderName = "";
                                    item.leaderId = "";
                                }
                                // Priority is the result's list position. For example, picking the
                                // third result (itemPosition 2) gives checkResult "3", priority
                                // "2" and name priority.get(1).
                                item.workSheetPriority = item.isReport ? String.valueOf(itemPosition) : "";
                                item.workSheetPriorityName = item.isReport ? priority.get(itemPosition - 1) : "";
                                mAdapter.notifyItemChanged(position);
                            }
                        }).setSelectItem(item.checkResultName).show();
                        break;
                    }
                    case R.id.iv_report: { // 上报工单
                        // Flips the switch no matter what the result is; the priority is then
                        // derived again below.
                        item.isReport = !item.isReport;
                        // Same derivation as above, from the stored result: checkResult "3" gives
                        // priority "2" and priority.get(1). With no result chosen yet, the priority
                        // stays empty.
                        item.workSheetPriority = item.isReport && !TextUtils.isEmpty(item.checkResult) ? String.valueOf(Integer.parseInt(item.checkResult) - 1) : "";
                        // Once reporting is off the priority is empty, so its name is cleared too.
                        item.workSheetPriorityName = !TextUtils.isEmpty(item.workSheetPriority) ? priority.get(Integer.parseInt(item.workSheetPriority) - 1) : "";
                        mAdapter.notifyItemChanged(position);
                        break;
                    }
                    case R.id.layout_responsible: { // 工单负责人
                        new ResponseDialog(mContext, new ResponseDialog.OnListItemClickListener() {
                            @Override
                            public void onItemClick(ResponseDialog dialog, String itemName, String id) {
                                dialog.dismiss();
                                item.leaderName = itemName;
                                item.leaderId = id;
                                mAdapter.notifyItemChanged(position);
                            }
                        }).setSelectId(item.leaderId).show();
                        break;
                    }
                    case R.id.layout_priority: { // 工单优先级
                        new ListSelectDialog(mContext, priority, new ListSelectDialog.OnListItemClickListener() {
                            @Override
                            public void onItemClick(ListSelectDialog dialog, String itemName, int itemPosition) {
                                dialog.dismiss();
                                // The value is 1-based, which keeps it in line with the
                                // priority.get(value - 1) lookups above.
                                item.workSheetPriority = String.valueOf(itemPosition + 1);
                                item.workSheetPriorityName = itemName;
                                mAdapter.notifyItemChanged(position);
                            }
                        }).setSelectItem(item.workSheetPriorityName).show();
                        break;
                    }
                    case R.id.bt_submit: { // 提交
                        // The checks run in order: clock-in, result, photos, descriptions, then
                        // leader and priority. The first failure shows a toast and returns without
                        // saving anything.
                        if (showCard(item)) {  return; }
                        if (TextUtils.isEmpty(item.checkResult)) {
                            showShortToast("请选择点巡检结果");
                            return;
                        }
                        if (Constant.INSPECT_RESULT_NORMAL.equals(item.checkResult)) {
                            // With a normal result, photos can be skipped when talkPhotoStatus is
                            // 2. Any other result always needs at least one photo.
                            if (item.talkPhotoStatus != 2 && TextUtils.isEmpty(item.pictureList)) {
                                showShortToast("请上传图片");
                                return;
                            }
                        } else {
                            if (TextUtils.isEmpty(item.pictureList)) {
                                showShortToast("请上传图片");
                                return;
                            }
                        }
                        if (Constant.INSPECT_RESULT_NORMAL.equals(item.checkResult)) {
                            // A normal result with reporting off saves no order description.
                            if (!item.isReport) item.description = "";
                        } else {
                            if (TextUtils.isEmpty(item.checkSubmitContent)) {
                                showShortToast("输入点巡检描述");
                                return;
                            }
                            if (item.isReport) {
                                if (TextUtils.isEmpty(item.leaderId)) {
                                    showShortToast("请选择工单负责人");
                                    return;
                                }
                                if (TextUtils.isEmpty(item.workSheetPriority)) {
                                    showShortToast("请选择工单优先级");
                                    return;
                                }
                            }
                        }
                        // The submit time and operator are stamped just before saving, after every
                        // check has passed.
                        item.submitTime = System.currentTimeMillis();
                        item.operatorName = SPUtil.getString("userName");
                        // 问题列表选择的id已在本任务的 resolveWorkSheetIdList 中
                        DBUtil.insertOrReplace(item);
                        showShortToast("提交成功");
                        // When this was the only row the screen closes. Otherwise loadData runs
                        // the query again and rebuilds the list.
                        if (mAdapter.getData().size() == 1) { //  最后一条数据
                            finish();
                        } else {
                            loadData();
                        }
                        // Posted after either branch and carries the department or device id.
                        EventBusUtil.post("/app/checkTaskRecord/submit", id);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 说明：返回首页
     */
    @Override
    public void down() {
        super.down();
        // Closes this screen and posts "return_index" for listeners of that event.
        finish();
        EventBusUtil.post("return_index");
    }

    @Override
    protected void loadData() {
        super.loadData();
        List<PointTask> data = null;
        // Department type uses the department queries. Device and component types share the device
        // queries. Any other type leaves data null, and null goes to loadListFinish.
        switch (type) {
            case Constant.CHECK_TYPE_DEPARTMENT: // 部门
                data = TextUtils.isEmpty(cardNum) ? DBUtil.queryItemByDepartmentId(id) : DBUtil.queryItemByDepartmentId(id, cardNum);
                break;
            case Constant.CHECK_TYPE_DEVICE: // 设备
            case Constant.CHECK_TYPE_COMPONENT: // 部件
                data = TextUtils.isEmpty(cardNum) ? DBUtil.queryItemByDeviceIdLimit(id) : DBUtil.queryItemByDeviceId(id, cardNum);
                break;
        }
        loadListFinish(true, data);
    }

    // 显示卡点弹窗
    private boolean showCard(PointTask item) {
        // Same test as iscard in convertItem. The dialog has only a confirm button, and confirming
        // closes this screen.
        if (item.icCardClockPeriod != 0) {
            if (!Constant.STATUS_HAS_CLOCK_IN.equals(item.getRealClockStatus())) {
                new CautionDialog(mContext, "需打卡才能执行", new CautionDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(CautionDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).setCancelButtonVisible(false).setConfirmButtonText("知道了并返回首页").show();
                return true;
            }
        }
        return false;
    }

    @Override
    public RecyclerView bindRecyclerView() {
        // Gives the base class the list view bound by ButterKnife.
        return recycler;
    }

    @Override
    public int bindItemView() {
        // Layout used for every task row.
        return R.layout.item_execute;
    }

    @Override
    public void convertItem(BaseViewHolder helper, PointTask item) {
        // The row is expanded only when its layout position matches index.
        final boolean isExpansion = index == helper.getLayoutPosition(); //  是否展开
        // True for any result other than normal, including no result yet, so the report row can
        // show before a result is chosen.
        final boolean isReport = !Constant.INSPECT_RESULT_NORMAL.equals(item.checkResult); //  是否有点分类状态（正常、异常）
        // Follows the report switch and controls the leader, priority and order-description rows.
        final boolean isPriority = item.isReport; // 是否有优先级、负责人判断

        final ImageView ivArrow = helper.getView(R.id.iv_arrow_spread);
        // The arrow is turned 0 degrees when expanded and 180 degrees when collapsed.
        ivArrow.setRotation(isExpansion ? 0 : 180);


        String name; // 点巡检分类名称
        String deviceName; // 点名称
        // The header prefix depends on checkType. For the three known types the second line is
        // always checkContent.
        switch (item.checkType) {
            case Constant.CHECK_TYPE_DEPARTMENT: // 部门
                name = "部门：" + item.departmentName;
                deviceName = item.checkContent;
                break;
            case Constant.CHECK_TYPE_DEVICE: // 设备
                name = "设备：" + item.deviceName;
                deviceName = item.checkContent;
                break;
            case Constant.CHECK_TYPE_COMPONENT: {  // 部件
                name = "部件：" + item.componentName + "[" + item.deviceName + "]";
                deviceName = item.checkContent;
                break;
            }
            default: {
                name = "未知";
                deviceName = "";
                break;
            }
        }
        TextView tvDevice = helper.getView(R.id.tv_device);
        boolean iscard = false;
        // A task with a nonzero clock period cannot be submitted until its real clock status is
        // clocked-in.
        if (item.icCardClockPeriod != 0) {
            if (!Constant.STATUS_HAS_CLOCK_IN.equals(item.getRealClockStatus())) {
                iscard = true;
            }
        }
        tvDevice.setText(deviceName);
        // Lets long check content wrap over several lines.
        tvDevice.setSingleLine(false);
        // Sends taps on these views to the child-click listener set in onInit.
        helper.addOnClickListener(R.id.layout_top, R.id.layout_inspect_result, R.id.iv_report,
                R.id.layout_responsible, R.id.layout_priority, R.id.bt_submit)
                .setText(R.id.tv_name, name) // 点巡检分类名称
                .setText(R.id.tv_device, deviceName) // 点名称
                .setText(R.id.tv_inspect_result, item.checkResultName) // 巡检结果
                .setImageResource(R.id.iv_report, item.isReport ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off) // 生成工单
                .setText(R.id.tv_responsible, item.leaderName) // 责任人
                .setText(R.id.tv_priority, item.workSheetPriorityName) // 优先级

                .setGone(R.id.layout_inspect_result, isExpansion) // 点巡检结果
                .setGone(R.id.et_inspect_describe, isExpansion) // 巡检描述
                .setGone(R.id.recycler, isExpansion) // 点巡检图片
                .setGone(R.id.layout_report, isExpansion && isReport) // 生成工单
                .setGone(R.id.layout_responsible, isExpansion && isPriority) // 工单负责人
                .setGone(R.id.layout_priority, isExpansion && isPriority) // 优先级
                .setGone(R.id.et_order_describe, isExpansion && isPriority) // 工单描述
                .setGone(R.id.bt_submit, isExpansion)// 提交按钮

                .setEnabled(R.id.bt_submit, !iscard) // 卡开关
                .setText(R.id.bt_submit, iscard ? "需打卡" : "提交"); // 卡文字


        // 提交按钮-颜色
        if (iscard) {
            // A greyed background goes with the disabled state; otherwise the theme gradient is
            // used.
            helper.setBackgroundColor(R.id.bt_submit, ContextCompat.getColor(mContext, R.color.colorLineDivider));
        } else {
            helper.setBackgroundRes(R.id.bt_submit, R.drawable.rect_gradient_theme);
        }

        // 巡检描述、工单描述
        final EditText etInspect = helper.getView(R.id.et_inspect_describe);
        final EditText etOrder = helper.getView(R.id.et_order_describe);
        // Rows are recycled, so the watcher from the last bind is kept in the tag and removed
        // here. Without this, the setText below would fire the old watcher and write this text
        // into the previous task.
        if (etInspect.getTag() != null && etInspect.getTag() instanceof TextWatcher) {
            etInspect.removeTextChangedListener((TextWatcher) etInspect.getTag());
        }
        // The text is set before the new watcher is added, so binding does not write back into the
        // item.
        etInspect.setText(item.checkSubmitContent);
        // The hint says the description is required exactly when submit requires it, which is for
        // a non-normal result.
        etInspect.setHint(isReport ? "输入点巡检描述（必填项）" : "输入点巡检描述（选填）");
        TextWatcher inspectWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.checkSubmitContent = s.toString();
                // Each edit of the inspect description overwrites the order description, and
                // orderWatcher then updates item.description.
                etOrder.setText(item.checkSubmitContent);
            }
        };
        etInspect.addTextChangedListener(inspectWatcher);
        etInspect.setTag(inspectWatcher);


        // Same watcher swap as for the inspect description, for the same reason.
        if (etOrder.getTag() != null && etOrder.getTag() instanceof TextWatcher) {
            etOrder.removeTextChangedListener((TextWatcher) etOrder.getTag());
        }
        etOrder.setText(item.description);
        TextWatcher orderWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes into the task captured by this bind, which submit later saves.
                item.description = s.toString();
            }
        };
        etOrder.addTextChangedListener(orderWatcher);
        etOrder.setTag(orderWatcher);

        // The photo grid gets a fresh adapter on each bind, and only for the expanded row.
        if (isExpansion) {
            final RecyclerView recyclerView = helper.getView(R.id.recycler);
            recyclerView.setNestedScrollingEnabled(false);//禁用滑动
            recyclerView.setHasFixedSize(false);
            final ImageAdapter adapter = new ImageAdapter();
            // Four thumbnails per row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener((gridAdapter, view, position) -> {
                // 删除图片，同时从 pictureList 中去掉（删光时存 ""）
                gridAdapter.remove(position);
                List<String> listPic = JSON.parseArray(item.pictureList, String.class);
                // Slot 0 is the add tile, so grid position p is pictureList index p-1; deleting
                // position 2 removes the second stored path.
                listPic.remove(position - 1);
                // Storing "" rather than "[]" keeps TextUtils.isEmpty true, so submit asks for a
                // photo again.
                item.pictureList = listPic.isEmpty() ? "" : JSON.toJSONString(listPic);
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Slot 0 opens the picker. Any other slot opens ImageActivity with the JSON
                    // path list and the 0-based photo index.
                    if (position == 0) {
                        selectPhoto();
                    } else {
                        advance(ImageActivity.class, item.pictureList, position - 1);
                    }
                }
            });
            adapter.setNewData(JSON.parseArray(item.pictureList, String.class));
            // The empty string at position 0 is the add tile; stored photos follow from position
            // 1.
            adapter.addData(0, "");
        }

        //未解决问题
        initProblemRecycle(helper.itemView, item);
    }


    /**
     * Fills the row's unsolved-problem list, or hides that section when the task has no unsolved
     * work sheets.
     */
    private void initProblemRecycle(View view, PointTask itemBean) {
        // Hides the section when the list is null or empty. problemAdapter is then left as it was.
        // The adapter changes the task's own id list in place, so each task keeps its selections.
        if (itemBean.unsolvedWorkSheetList == null || itemBean.unsolvedWorkSheetList.size() <= 0) {
            view.findViewById(R.id.llProblem).setVisibility(View.GONE);
            return;
        }
        view.findViewById(R.id.llProblem).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = view.findViewById(R.id.revProblem);
        // Each bind builds a new layout manager and adapter for the nested list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Creates the id list when missing, so the adapter has a list to change and submit saves
        // it with the task.
        if (itemBean.resolveWorkSheetIdList == null) {
            itemBean.resolveWorkSheetIdList = new ArrayList<>();
        }
        problemAdapter = new ProblemAdapter(R.layout.item_problem, itemBean.unsolvedWorkSheetList, itemBean.resolveWorkSheetIdList);
        recyclerView.setAdapter(problemAdapter);
    }

    // 选择照片
    private void selectPhoto() {
        // The picked paths come back with request code 188, which onActivityResult adds to the
        // task at index.
        PictureSelector.create(mActivity)
                .openCamera(1)// 图片
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .cropWH(200, 200)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    // 打开相机
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle image capture.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                // 兼容7.0拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
            }
            if (photoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Lets the camera app write the photo to the URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
        }
    }

    // 创建图片文件
    private File createImageFile() throws IOException {
        // The name has one-second resolution, so two calls in the same second give the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + ".png";
        File fileDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES); // 获取存储路径
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File file = new File(fileDir, imageFileName);
        String storageState = EnvironmentCompat.getStorageState(file);
        // Returns null unless the storage holding the file is mounted.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            return file;
        }
        return null;
    }

    /**
     * 旋转Bitmap的方法
     *
     * @param bitmap  源Bitmap
     * @param degrees 旋转角度
     * @return 返回反转角度后的新Bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Rotates about the centre with filtering and then recycles the source, so callers must
        // use only the returned bitmap. Zero degrees or a null bitmap returns the input unchanged.
        if (degrees != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degrees, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            bitmap.recycle();
            return bmp;
        }
        return bitmap;
    }

    /**
     * 读取照片方向
     *
     * @param filename 源文件路径
     * @return 照片顺时针旋转的角度
     */
    public static int getBitmapDegree(String filename) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filename);
            // Only the 90, 180 and 270 rotation tags give a nonzero angle. Other orientations,
            // including flips, and any read error give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    degree = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    degree = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    degree = 270;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    // 压缩图片
    public File compressByQuality(Bitmap bm, int quality, int maxSize) {
        // Re-encodes at quality minus 5 until the size in KB is no more than maxSize, or until
        // another step would go below quality 0. For example, with 90 and then 85, the loop stops
        // once the result is within maxSize.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        int options = quality;
        // Size is checked in whole kilobytes by integer division, so 1500 bytes counts as 1 KB.
        while (baos.toByteArray().length / 1024L > maxSize && options >= 5) {
            baos.reset();
            options -= 5;
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // 生成新的文件
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        // The file goes to the app's cache directory and is named by the current second.
        File targetFile = new File(getCacheDir() + "/", name + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(targetFile);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                // 关闭FileOutputStream
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 回收Bitmap
        recycleBitmap(bm);
        return targetFile;
    }

    //  Bitmap对象的有效性并回收
    public static void recycleBitmap(Bitmap... bitmaps) {
        // A null array is ignored, as are null or already-recycled entries.
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the picker request are handled.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 结果回调
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() != 0) {
                List<String> urlList = new ArrayList<>();
                for (LocalMedia item : result) {
                    // Prefers the compressed path, then the cropped path, then the original.
                    String path = item.isCompressed() ? item.getCompressPath() : item.isCut() ? item.getCutPath() : item.getPath();
                    urlList.add(path);
                }
                // Photos go to the expanded row's task, since only that row shows the photo grid.
                PointTask item = mAdapter.getItem(index);
                List<String> listPic = JSON.parseArray(item.pictureList, String.class);
                // Starts a new list when parsing gives none.
                if (listPic == null) {
                    listPic = new ArrayList<>();
                }
                listPic.addAll(urlList);
                item.pictureList = JSON.toJSONString(listPic);
                // Redrawing the row rebuilds its grid from the updated pictureList.
                mAdapter.notifyItemChanged(index);
            }
        }
    }
}
