/*
 * Lets the user fill in and save the inspection result for one task, found by the id passed as
 * "p0". onInit loads the task through DBUtil, fills the header, the two description fields, the
 * image grid and the unresolved-problem list, then calls initView to draw the rows that depend on
 * the result and the report switch. Each dialog and switch in onViewClick writes into the
 * in-memory task and calls initView again, and picked photos come back through onActivityResult
 * and are redrawn by initImages. Nothing reaches the database until submit passes its checks. The
 * task is then saved with insertOrReplace, the screen closes and the id is posted on the event
 * bus.
 */
package com.zalvorix.point_inspect.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.recycler.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvorix.library.base.BaseTitleActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 说明：执行单个任务。界面为一行展开的 item_execute（activity_execute 中可滚动），行为与 ExecuteListActivity 的一行相同。
 */
public class ExecuteActivity extends BaseTitleActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_arrow_spread)
    ImageView ivArrowSpread;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.tv_inspect_result)
    TextView tvInspectResult;
    @BindView(R.id.layout_inspect_result)
    LinearLayout layoutInspectResult;
    @BindView(R.id.et_inspect_describe)
    EditText etInspectDescribe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.layout_report)
    LinearLayout layoutReport;
    @BindView(R.id.tv_responsible)
    TextView tvResponsible;
    @BindView(R.id.layout_responsible)
    LinearLayout layoutResponsible;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.layout_priority)
    LinearLayout layoutPriority;
    @BindView(R.id.et_order_describe)
    EditText etOrderDescribe;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.revProblem)
    RecyclerView recProblem;
    @BindView(R.id.llProblem)
    LinearLayout llProblem;

    /**
     * Task id, read from the intent extra "p0" on first start and from saved state after
     * recreation; it is also the payload of the submit event.
     */
    private String id;
    /**
     * The task being edited; every handler writes straight into it and only submit stores it, so
     * leaving the screen any other way drops the edits.
     */
    private PointTask item;
    /**
     * Priority names; the result dialog, the report switch and the priority dialog all get
     * workSheetPriorityName by indexing this list.
     */
    private List<String> priority;
    /**
     * Grid of pictures whose cell 0 is an add cell, so grid position p shows picture p - 1.
     */
    private ImageAdapter imageAdapter;
    /**
     * Stays null when the task has no unsolved work sheets; submit checks for that before reading
     * selections from it.
     */
    private ProblemAdapter problemAdapter;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is kept; after recreation onInit reloads the task from the database, so
        // unsaved edits to item are not carried over.
        outState.putString("p0", id);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        bindContentView(R.layout.activity_execute);
        ButterKnife.bind(this);
        setTitleBarColor(Color.WHITE);
        setUpIcon(R.mipmap.ic_arrow_left_dark);
        setDownIcon(R.mipmap.ic_index_checked);
        setTitleTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
        setTitle("执行");
        id = savedInstanceState == null ? getIntent().getStringExtra("p0") : savedInstanceState.getString("p0");
        item = DBUtil.queryItemById(id);
        // A missing task ends the screen at once, and the return keeps the code below from
        // touching a null item.
        if (item == null) {
            showShortToast("数据错误");
            finish();
            return;
        }
        // Entry i of this list stands for workSheetPriority value i + 1.
        priority = Arrays.asList(getResources().getStringArray(R.array.workSheetPriority));

        switch (item.checkType) {
            case Constant.CHECK_TYPE_DEPARTMENT: // 部门
                tvName.setText("部门：" + item.departmentName);
                break;
            case Constant.CHECK_TYPE_DEVICE: // 设备
                tvName.setText("设备：" + item.deviceName);
                break;
            case Constant.CHECK_TYPE_COMPONENT: // 部件
                tvName.setText("部件：" + item.componentName + "[" + item.deviceName + "]");
                break;
            default:
                tvName.setText("未知");
                break;
        }
        // The check content shows only when checkType lies in the range from the department
        // constant to the component constant; any other type leaves the line blank.
        tvDevice.setText(item.checkType >= Constant.CHECK_TYPE_DEPARTMENT && item.checkType <= Constant.CHECK_TYPE_COMPONENT ? item.checkContent : "");
        tvDevice.setSingleLine(false);

        // 需打卡时提交按钮不可用
        boolean iscard = isCard();
        // The disabled button blocks submit while clocking in is needed; submit still checks
        // isCard itself at the start.
        btSubmit.setEnabled(!iscard);
        btSubmit.setText(iscard ? "需打卡" : "提交");
        if (iscard) {
            btSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorLineDivider));
        } else {
            btSubmit.setBackgroundResource(R.drawable.rect_gradient_theme);
        }

        // 巡检描述、工单描述。巡检描述每次修改都覆盖工单描述
        etInspectDescribe.setText(item.checkSubmitContent);
        etOrderDescribe.setText(item.description);
        etInspectDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.checkSubmitContent = s.toString();
                // Setting this text fires the order watcher, which writes it to item.description;
                // each edit of the inspection text therefore replaces whatever was typed as the
                // order description.
                etOrderDescribe.setText(item.checkSubmitContent);
            }
        });
        etOrderDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.description = s.toString();
            }
        });

        // 点巡检图片，第0格为添加按钮
        recycler.setNestedScrollingEnabled(false);//禁用滑动
        recycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        imageAdapter = new ImageAdapter();
        recycler.setAdapter(imageAdapter);
        // Delete clicks count the add cell, so the picture index is position - 1; a delete tap on
        // grid cell 2 removes the second picture.
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 删除图片，同时从 pictureList 中去掉（删光时存 ""，提交时仍要求上传图片）
            List<String> listPic = JSON.parseArray(item.pictureList, String.class);
            listPic.remove(position - 1);
            item.pictureList = listPic.isEmpty() ? "" : JSON.toJSONString(listPic);
            initImages();
        });
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cell 0 is the add cell and opens the photo picker; any other cell opens the
                // viewer.
                if (position == 0) {
                    selectPhoto();
                } else {
                    // position - 1 skips the add cell, and the whole JSON list is passed so the
                    // viewer can page through every picture.
                    advance(ImageActivity.class, item.pictureList, position - 1);
                }
            }
        });
        initImages();

        //未解决问题
        if (item.unsolvedWorkSheetList == null || item.unsolvedWorkSheetList.size() <= 0) {
            llProblem.setVisibility(View.GONE);
        } else {
            llProblem.setVisibility(View.VISIBLE);
            recProblem.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets both the unsolved sheets and the ids already marked resolved, and
            // submit reads the updated selection back from it.
            problemAdapter = new ProblemAdapter(R.layout.item_problem, item.unsolvedWorkSheetList, item.resolveWorkSheetIdList);
            recProblem.setAdapter(problemAdapter);
        }
        initView();
    }

    // 结果、工单开关、负责人、优先级及其显示
    private void initView() {
        // This local flag is true for any result other than normal, including no result yet, and
        // it decides whether the report switch and the required hint show. item.isReport decides
        // the responsible, priority and order rows.
        final boolean isReport = !Constant.INSPECT_RESULT_NORMAL.equals(item.checkResult); //  是否有点分类状态（正常、异常）
        tvInspectResult.setText(item.checkResultName);
        ivReport.setImageResource(item.isReport ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        tvResponsible.setText(item.leaderName);
        tvPriority.setText(item.workSheetPriorityName);
        etInspectDescribe.setHint(isReport ? "输入点巡检描述（必填项）" : "输入点巡检描述（选填）");
        layoutReport.setVisibility(isReport ? View.VISIBLE : View.GONE);
        layoutResponsible.setVisibility(item.isReport ? View.VISIBLE : View.GONE);
        layoutPriority.setVisibility(item.isReport ? View.VISIBLE : View.GONE);
        etOrderDescribe.setVisibility(item.isReport ? View.VISIBLE : View.GONE);
    }

    private void initImages() {
        // The list is replaced first, then "" is inserted at index 0 as the add cell, which is
        // what shifts every picture to position index + 1.
        imageAdapter.setNewData(JSON.parseArray(item.pictureList, String.class));
        imageAdapter.addData(0, "");
    }

    // 需要打卡且未打卡
    private boolean isCard() {
        // True when the task has a non-zero clock period and its real clock status is not
        // clocked-in.
        return item.icCardClockPeriod != 0 && !Constant.STATUS_HAS_CLOCK_IN.equals(item.getRealClockStatus());
    }

    @OnClick({R.id.layout_inspect_result, R.id.iv_report, R.id.layout_responsible, R.id.layout_priority, R.id.bt_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_inspect_result: { // 点巡检结果
                List<String> data = Arrays.asList(getResources().getStringArray(R.array.inspect_result));
                new ListSelectDialog(mContext, data, new ListSelectDialog.OnListItemClickListener() {
                    @Override
                    public void onItemClick(ListSelectDialog dialog, String itemName, int itemPosition) {
                        dialog.dismiss();
                        // The option at index p becomes result p + 1, so the third entry gives
                        // "3".
                        item.checkResult = String.valueOf(itemPosition + 1);
                        item.checkResultName = itemName;
                        item.isReport = !item.checkResult.equals(Constant.INSPECT_RESULT_NORMAL); // 结果是正常，则不设置
                        if (item.isReport) { // 自动指定工单负责人、优先级
                            // An existing leader is kept only when both id and name are present;
                            // otherwise the app-wide default pair is used.
                            if (TextUtils.isEmpty(item.leaderId) || TextUtils.isEmpty(item.leaderName)) {
                                item.leaderName = MyApplication.leaderName;
                                item.leaderId = MyApplication.leaderId;
                            }
                        } else {
                            item.leaderName = "";
                            item.leaderId = "";
                        }
                        // Priority is one less than the result number: option index p gives result
                        // "p+1", priority "p" and name priority.get(p - 1), so result "3" gives
                        // priority "2" and name entry 1. The report switch uses the same rule.
                        item.workSheetPriority = item.isReport ? String.valueOf(itemPosition) : "";
                        item.workSheetPriorityName = item.isReport ? priority.get(itemPosition - 1) : "";
                        initView();
                    }
                }).setSelectItem(item.checkResultName).show();
                break;
            }
            case R.id.iv_report: { // 上报工单
                item.isReport = !item.isReport;
                // Turning the switch on with a result set gives priority result - 1, matching the
                // result dialog; turning it off or having no result clears the priority.
                item.workSheetPriority = item.isReport && !TextUtils.isEmpty(item.checkResult) ? String.valueOf(Integer.parseInt(item.checkResult) - 1) : "";
                // The name follows the priority just set, and is empty when the priority is empty;
                // the leader is left as it was.
                item.workSheetPriorityName = !TextUtils.isEmpty(item.workSheetPriority) ? priority.get(Integer.parseInt(item.workSheetPriority) - 1) : "";
                initView();
                break;
            }
            case R.id.layout_responsible: { // 工单负责人
                new ResponseDialog(mContext, new ResponseDialog.OnListItemClickListener() {
                    @Override
                    public void onItemClick(ResponseDialog dialog, String itemName, String id) {
                        dialog.dismiss();
                        item.leaderName = itemName;
                        item.leaderId = id;
                        initView();
                    }
                }).setSelectId(item.leaderId).show();
                break;
            }
            case R.id.layout_priority: { // 工单优先级
                new ListSelectDialog(mContext, priority, new ListSelectDialog.OnListItemClickListener() {
                    @Override
                    public void onItemClick(ListSelectDialog dialog, String itemName, int itemPosition) {
                        dialog.dismiss();
                        // List index i becomes priority i + 1, so the stored value and the name
                        // stay matched to the same entry.
                        item.workSheetPriority = String.valueOf(itemPosition + 1);
                        item.workSheetPriorityName = itemName;
                        initView();
                    }
                }).setSelectItem(item.workSheetPriorityName).show();
                break;
            }
            case R.id.bt_submit: { // 提交
                // The clock check runs again here, and confirming the dialog closes the screen
                // without saving.
                if (isCard()) {
                    new CautionDialog(mContext, "需打卡才能执行", new CautionDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(CautionDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setCancelButtonVisible(false).setConfirmButtonText("知道了并返回首页").show();
                    return;
                }
                // Checks run in a fixed order and the first failure shows its toast and stops, so
                // only one message appears per tap.
                if (TextUtils.isEmpty(item.checkResult)) {
                    showShortToast("请选择点巡检结果");
                    return;
                }
                // 结果为"1"且 talkPhotoStatus 为2时可不传图片
                if ((!Constant.INSPECT_RESULT_NORMAL.equals(item.checkResult) || item.talkPhotoStatus != 2) && TextUtils.isEmpty(item.pictureList)) {
                    showShortToast("请上传图片");
                    return;
                }
                if (Constant.INSPECT_RESULT_NORMAL.equals(item.checkResult)) {
                    // A normal result with the report switch off throws away any order description
                    // typed earlier.
                    if (!item.isReport) item.description = "";
                } else {
                    // A non-normal result needs inspection text, and with reporting on it also
                    // needs a leader and a priority.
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
                // The submit time is in milliseconds, and the operator name is read from
                // preferences at this moment.
                item.submitTime = System.currentTimeMillis();
                item.operatorName = SPUtil.getString("userName");
                //保存问题列表选择的id
                if (problemAdapter != null) {
                    item.resolveWorkSheetIdList = problemAdapter.getResolveWorkSheetIdList();
                }
                // Saving replaces the stored row with the same key, so a task can be submitted
                // again and overwrite the earlier result.
                DBUtil.insertOrReplace(item);
                showShortToast("提交成功");
                finish();
                // finish() only schedules the close, so this line still runs and sends the id to
                // listeners on the event bus.
                EventBusUtil.post("/app/checkTaskRecord/submit", id);
                break;
            }
        }
    }

    /**
     * 说明：返回首页
     */
    @Override
    public void down() {
        // Goes back to the home screen by calling the base handling and then closing this screen.
        super.down();
        finish();
    }

    // 选择照片
    private void selectPhoto() {
        // The request code 188 must match the check in onActivityResult, or the picked photos are
        // ignored.
        PictureSelector.create(mActivity)
                .openCamera(1)// 图片
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .cropWH(200, 200)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高
                .isGif(false)// 是否显示gif图片 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 188 are handled; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 结果回调
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() != 0) {
                // New photos are added after the existing ones; the list is null when no pictures
                // are stored yet.
                List<String> listPic = JSON.parseArray(item.pictureList, String.class);
                if (listPic == null) {
                    listPic = new ArrayList<>();
                }
                for (LocalMedia media : result) {
                    // The compressed path is preferred, then the cropped path, then the original
                    // path.
                    listPic.add(media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath());
                }
                // The list is stored in the task before redrawing, because initImages reads its
                // data back from item.pictureList.
                item.pictureList = JSON.toJSONString(listPic);
                initImages();
            }
        }
    }
}
