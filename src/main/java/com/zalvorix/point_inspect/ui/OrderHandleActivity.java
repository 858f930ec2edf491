/*
 * Shows a form for handling one locally stored work order: the user picks a handling type and
 * related options in selection dialogs, attaches photos, and submits. The order id arrives under
 * key "p0" from the intent or the saved state. The order is loaded from the local database into
 * item, and the dialogs and verifyInputData then write into it field by field.
 * handleViewShowStatus and handleDelayShowStatus decide which form rows are visible for the chosen
 * handling type and overhaul flag, and verifyInputData checks those same rows. On submit the order
 * goes through HttpUtil when a network is connected; otherwise it is stored locally with an upload
 * flag and a status derived from the handling type, and each successful path posts the same event
 * and closes the screen.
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
import com.bumptech.glide.Glide;
import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvorix.library.base.BaseRecyclerActivity;
import com.zalvorix.library.contract.IDefaultRecyclerAdapter;
import com.zalvorix.library.utils.EventBusUtil;
import com.zalvorix.library.utils.NetworkUtil;
import com.zalvorix.library.view.RatioImageView;
import com.zalvorix.okgo.callback.HttpCallBack;
import com.zalvorix.point_inspect.CautionDialog;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.adapter.ImageAdapter;
import com.zalvorix.point_inspect.bean.DepartmentLeaderInfo;
import com.zalvorix.point_inspect.bean.OrderInfo;
import com.zalvorix.point_inspect.bean.SelectInfo;
import com.zalvorix.point_inspect.dialog.CommonSelectDialog;
import com.zalvorix.point_inspect.dialog.PersonSelectDialog;
import com.zalvorix.point_inspect.util.DBUtil;
import com.zalvorix.point_inspect.util.DataUtil;
import com.zalvorix.point_inspect.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as its own default adapter contract: bindRecyclerView, bindItemView and convertItem
 * describe a String grid where each entry is an image path.
 */
public class OrderHandleActivity extends BaseRecyclerActivity<String> implements IDefaultRecyclerAdapter<String> {
    @BindView(R.id.rv_images)
    RecyclerView mRvImageList;
    @BindView(R.id.ll_handle_type)
    LinearLayout llHandleType;
    @BindView(R.id.tv_handle_type)
    TextView tvHandleType;
    @BindView(R.id.ll_handle_leader_title)
    LinearLayout llHandleLeaderTitle;
    @BindView(R.id.ll_handle_leader)
    LinearLayout llHandleLeader;
    @BindView(R.id.tv_handle_leader)
    TextView tvHandleLeader;
    @BindView(R.id.tv_handle_leader_title)
    TextView tvHandleLeaderTitle;
    @BindView(R.id.ll_handle_overhaulFlag_title)
    LinearLayout llHandleOverhaulFlagTitle;
    @BindView(R.id.ll_handle_overhaulFlag)
    LinearLayout llHandleOverhaulFlag;
    @BindView(R.id.tv_handle_overhaulFlag)
    TextView tvHandleOverhaulFlag;
    @BindView(R.id.ll_handle_overhaulDays_title)
    LinearLayout llHandleOverhaulDaysTitle;
    @BindView(R.id.et_handle_overhaulDays)
    EditText etHandleOverhaulDays;
    @BindView(R.id.ll_handle_overhaulDuration_title)
    LinearLayout llHandleOverhaulDurationTitle;
    @BindView(R.id.ll_handle_overhaulDuration)
    LinearLayout llHandleOverhaulDuration;
    @BindView(R.id.et_handle_overhaulDuration)
    EditText etHandleOverhaulDuration;
    @BindView(R.id.ll_handle_sparePartsPrepare_title)
    LinearLayout llHandleSparePartsPrepareTitle;
    @BindView(R.id.ll_handle_sparePartsPrepare)
    LinearLayout llHandleSparePartsPrepare;
    @BindView(R.id.tv_handle_sparePartsPrepare)
    TextView tvHandleSparePartsPrepare;
    @BindView(R.id.ll_handle_overhaulMan_title)
    LinearLayout llHandleOverhaulManTitle;
    @BindView(R.id.et_handle_overhaulMan)
    TextView etHandleOverhaulMan;
    @BindView(R.id.ll_handle_overhaulContent_title)
    LinearLayout llHandleOverhaulContentTitle;
    @BindView(R.id.et_handle_overhaulContent)
    EditText etHandleOverhaulContent;
    @BindView(R.id.ll_handle_delayReasonType_title)
    LinearLayout llHandleDelayReasonTypeTitle;
    @BindView(R.id.ll_handle_delayReasonType)
    LinearLayout llHandleDelayReasonType;
    @BindView(R.id.tv_handle_delayReasonType)
    TextView tvHandleDelayReasonType;
    @BindView(R.id.ll_handle_description_title)
    LinearLayout llHandleDescriptionTitle;
    @BindView(R.id.et_handle_description)
    EditText etHandleDescription;
    @BindView(R.id.bt_cancel)
    TextView btCancel;
    @BindView(R.id.bt_submit)
    TextView btSubmit;

    /**
     * Adapter for the photo grid. Index 0 holds an empty placeholder that opens the photo picker,
     * and picked paths are appended after it, so real photos always start at index 1.
     */
    private ImageAdapter imageAdapter;
    /**
     * These selection dialogs are built on first tap and then reused, so each one keeps its last
     * selection between taps. The handle-type dialog is not cached this way.
     */
    private CommonSelectDialog mSparePartsPrepareDialog;
    private CommonSelectDialog mOverhaulFlagDialog;
    private PersonSelectDialog mPersonSelectDialog;
    private CommonSelectDialog mDelayReasonTypeDialog;
    private SelectInfo mHandleType;//被选中的处理方式
    /**
     * Starts as the general handle-type list. onInit swaps it for the receiver list when the order
     * status is 9, before the first entry is taken as the default.
     */
    private List<SelectInfo> mHandleTypeData = DataUtil.getHandleTypeData();
    /**
     * The order being edited. Every dialog callback and verifyInputData write into this one
     * object, and submit sends or stores it as is.
     */
    private OrderInfo item;
    /**
     * Order id read from the intent or restored state under "p0"; the same key is used in both
     * places, so the screen reloads the same order after recreation.
     */
    private String mWorkSheetId;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is saved; on restore, onInit queries the database again, so choices made in
        // the form before recreation are not carried over.
        outState.putString("p0", mWorkSheetId);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The order matters: the content view must be bound before ButterKnife.bind, or the
        // @BindView fields stay unset.
        super.onInit(savedInstanceState);
        bindContentView(R.layout.activity_order_handle);
        ButterKnife.bind(this);
        setTitleBarColor(Color.WHITE);
        setUpIcon(R.mipmap.ic_arrow_left_dark);
        setDownIcon(R.mipmap.ic_index_checked);
        setTitleTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
        setTitle("工单处理");

        // First recycler setup, with a 3-column grid and the adapter built from this class's
        // contract methods; its click handler opens ImageActivity with that adapter's whole list
        // as JSON.
        initRecycler(new GridLayoutManager(mContext, 3), null, recyclerContract.getAdapter(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                advance(ImageActivity.class, JSON.toJSONString(mAdapter.getData()));
            }
        });

        // A fresh start reads the id from the launching intent; a recreated activity reads it from
        // the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            mWorkSheetId = getIntent().getStringExtra("p0");
        } else {
            mWorkSheetId = savedInstanceState.getString("p0");
        }

        // Loads the order from the local database by id; a null result is handled just below.
        item = DBUtil.queryOrderInfoById(mWorkSheetId);
        // Returning here skips the rest of init, so the screen closes instead of showing an unset
        // form.
        if (item == null) {
            showLongToast("数据错误");
            finish();
            return;
        }

        // Orders in status 9 get a different set of handling types, so the default choice and the
        // type dialog both use that list.
        if (item.status == 9) {
            mHandleTypeData = DataUtil.getReceiverHandleTypeData();
        }
        // The first entry becomes the default. Its code is written into item and applied to the
        // view visibility right away, so verifyInputData sees a handling type even if the user
        // never opens the dialog.
        mHandleType = mHandleTypeData.get(0);
        tvHandleType.setText(mHandleType.name);
        item.handleType = mHandleType.code;
        handleViewShowStatus(mHandleType.code);

        // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
        // own.
        mRvImageList.setNestedScrollingEnabled(false);
        mRvImageList.setHasFixedSize(false);
        imageAdapter = new ImageAdapter();
        // A child view click, such as a delete icon, removes that entry. Position 0 is the
        // placeholder, so removing it would also remove the picker entry.
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            adapter.remove(position);
        });

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the placeholder that opens the camera picker. Other positions open
                // the viewer with the list minus the placeholder, and the index is shifted by one
                // to match. For example, tapping position 3 of [placeholder, a, b, c] opens the
                // viewer on [a, b, c] at index 2, which is c.
                if (position == 0) {
                    selectPhoto();
                } else {
                    advance(ImageActivity.class, JSON.toJSONString(imageAdapter.getData().subList(1, imageAdapter.getData().size())), position - 1);
                }
            }
        });
        // Inserted before the grid is attached so the placeholder is the first cell from the
        // start.
        imageAdapter.addData(0, "");
        // Second recycler setup: the same RecyclerView is set up again with a 4-column grid and
        // the image adapter, after the first setup with 3 columns.
        initRecycler(new GridLayoutManager(mContext, 4), null, imageAdapter);
    }

    @Override
    public RecyclerView bindRecyclerView() {
        return mRvImageList;
    }

    @Override
    public int bindItemView() {
        return R.layout.item_image;
    }

    @Override
    public void convertItem(BaseViewHolder helper, String item) {
        // Entries in this adapter are view-only, so the delete icon is hidden.
        helper.setGone(R.id.iv_delete, false);
        RatioImageView ivPicture = helper.getView(R.id.iv_photo);
        Glide.with(mActivity).load(item).into(ivPicture);
    }

    /**
     * Opens the picture selector with compression enabled and cropping disabled. The paths it
     * returns arrive in onActivityResult under the same request code.
     */
    private void selectPhoto() {
        // 请求码 188 在 onActivityResult 中处理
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
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a success result and the matching request code are required; a cancelled picker or
        // another request leaves the grid unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // An empty or null selection returns early, so no blank entries are added.
            if (list == null || list.size() == 0)
                return;

            List<String> paths = new ArrayList<>();
            for (LocalMedia media : list) {
                // 已压缩则取压缩路径，已裁剪则取裁剪路径，否则取原图路径
                if (media.isCompressed()) {
                    paths.add(media.getCompressPath());
                } else {
                    paths.add(media.isCut() ? media.getCutPath() : media.getPath());
                }
            }
            // Appended at the end, so the placeholder stays at index 0 and the new photos follow
            // the earlier ones.
            imageAdapter.addData(paths);
        }
    }

    /**
     * One handler for every selectable row and both buttons. Each dialog branch writes its choice
     * into item and updates the matching text view, which verifyInputData later reads.
     */
    @OnClick({R.id.ll_handle_type, R.id.ll_handle_leader, R.id.ll_handle_overhaulFlag, R.id.ll_handle_sparePartsPrepare, R.id.ll_handle_delayReasonType, R.id.bt_cancel, R.id.bt_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_handle_type:
                // Built fresh on each tap so it can preselect the current mHandleType. Picking an
                // entry updates item.handleType and re-applies row visibility for that code.
                new CommonSelectDialog(mContext, mHandleTypeData, new CommonSelectDialog.OnListItemClickListener() {
                    @Override
                    public void onItemClick(CommonSelectDialog dialog, SelectInfo item, int position) {
                        dialog.dismiss();
                        mHandleType = item;
                        tvHandleType.setText(item.name);
                        OrderHandleActivity.this.item.handleType = item.code;
                        handleViewShowStatus(item.code);
                    }
                }).setSelectItem(mHandleType).show();
                break;
            case R.id.ll_handle_leader:
                // The leader list is queried once, when the dialog is first built. The callback
                // stores the leader id in item and the name in the text view, and verifyInputData
                // checks that text for handling types 2 and 3.
                if (mPersonSelectDialog == null) {
                    List<DepartmentLeaderInfo> list = DBUtil.queryLeaderList();
                    mPersonSelectDialog = new PersonSelectDialog(mContext, list, new PersonSelectDialog.OnListItemClickListener() {
                        @Override
                        public void onItemClick(PersonSelectDialog dialog, DepartmentLeaderInfo item, int position) {
                            dialog.dismiss();
                            OrderHandleActivity.this.item.lastHandleLeader = item.id;
                            tvHandleLeader.setText(item.name);
                        }
                    });
                    // Preselection at index 0 happens only on first creation; later taps reopen
                    // the dialog with whatever was picked last.
                    mPersonSelectDialog.setSelectIndex(0).show();
                } else {
                    mPersonSelectDialog.show();
                }
                break;
            case R.id.ll_handle_overhaulFlag:
                // Overhaul flag choice: the picked code goes into item.overhaulFlag and also
                // drives handleDelayShowStatus. That method only handles codes 0 and 1, so any
                // other code leaves the rows as they were.
                if (mOverhaulFlagDialog == null) {
                    List<SelectInfo> list = DataUtil.getSingleChoiceData();
                    mOverhaulFlagDialog = new CommonSelectDialog(mContext, list, new CommonSelectDialog.OnListItemClickListener() {
                        @Override
                        public void onItemClick(CommonSelectDialog dialog, SelectInfo item, int position) {
                            dialog.dismiss();
                            OrderHandleActivity.this.item.overhaulFlag = item.code;
                            tvHandleOverhaulFlag.setText(item.name);
                            handleDelayShowStatus(item.code);
                        }
                    });
                    mOverhaulFlagDialog.setSelectIndex(0).show();
                } else {
                    mOverhaulFlagDialog.show();
                }
                break;
            case R.id.ll_handle_sparePartsPrepare:
                // The spare-parts choice is stored as a boolean: only code 1 counts as true. For
                // example, picking code 0 stores false.
                if (mSparePartsPrepareDialog == null) {
                    List<SelectInfo> list = DataUtil.getSingleChoiceData();
                    mSparePartsPrepareDialog = new CommonSelectDialog(mContext, list, new CommonSelectDialog.OnListItemClickListener() {
                        @Override
                        public void onItemClick(CommonSelectDialog dialog, SelectInfo item, int position) {
                            dialog.dismiss();
                            OrderHandleActivity.this.item.sparePartsPrepare = item.code == 1;
                            tvHandleSparePartsPrepare.setText(item.name);
                        }
                    });
                    mSparePartsPrepareDialog.setSelectIndex(0).show();
                } else {
                    mSparePartsPrepareDialog.show();
                }
                break;
            case R.id.ll_handle_delayReasonType:
                // Delay reason choice. Code 3 shows the description row and makes it required in
                // verifyInputData; any other code hides the row.
                if (mDelayReasonTypeDialog == null) {
                    List<SelectInfo> list = DataUtil.getDelayReasonData();
                    mDelayReasonTypeDialog = new CommonSelectDialog(mContext, list, new CommonSelectDialog.OnListItemClickListener() {
                        @Override
                        public void onItemClick(CommonSelectDialog dialog, SelectInfo item, int position) {
                            dialog.dismiss();
                            OrderHandleActivity.this.item.delayReasonType = item.code;
                            tvHandleDelayReasonType.setText(item.name);
                            if (item.code == 3) {
                                llHandleDescriptionTitle.setVisibility(View.VISIBLE);
                                etHandleDescription.setVisibility(View.VISIBLE);
                            } else {
                                llHandleDescriptionTitle.setVisibility(View.GONE);
                                etHandleDescription.setVisibility(View.GONE);
                            }
                        }
                    });
                    mDelayReasonTypeDialog.setSelectIndex(0).show();
                } else {
                    mDelayReasonTypeDialog.show();
                }
                break;
            case R.id.bt_cancel:
                // Asks for confirmation and then closes without saving anything, so edits made in
                // this form are dropped.
                new CautionDialog(mContext, "确定取消处理订单吗？", new CautionDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(CautionDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
                break;
            case R.id.bt_submit:
                // Validation only marks empty rows red; nothing is sent or stored when it fails.
                if (!verifyInputData())
                    return;
                // Both description fields take the same text from the single description box.
                item.handleDescription = etHandleDescription.getText().toString();
                item.delayReasonDescription = etHandleDescription.getText().toString();
                // Pictures are taken from mAdapter starting at index 1, and a size of at least two
                // means there is at least one entry beyond index 0. With one entry or none,
                // pictureList keeps whatever value the order already had.
                if (mAdapter.getData().size() >= 2) {
                    item.pictureList = JSON.toJSONString(mAdapter.getData().subList(1, mAdapter.getItemCount()));
                }

                // Runs after verifyInputData, so a non-empty days field overrides the days value
                // of 1 that verification sets when the overhaul flag is 1.
                String day = etHandleOverhaulDays.getText().toString();
                if (!TextUtils.isEmpty(day)) {
                    item.overhaulDays = Integer.parseInt(day);
                }

                // When online, the order goes straight to the server, and the early return below
                // keeps the offline branch from also running.
                if (NetworkUtil.isConnected()) {
                    HttpUtil.saveHandleOrder(item, new HttpCallBack<OrderInfo>() {
                        @Override
                        public void onSucceed(OrderInfo orderInfo) {
                            // A returned order replaces the local copy. A null response removes
                            // the local copy instead, so the order drops out of the local list.
                            if (orderInfo != null) {
                                DBUtil.insertOrReplaceOrderInfo(orderInfo);
                            } else {
                                DBUtil.deleteOrderInfo(item);
                            }
                            showShortToast("工单处理成功");
                            // The same event is posted on the offline path too, so listeners
                            // refresh the same way after either kind of save.
                            EventBusUtil.post("/app/workSheet/saveWorkSheetHandle");
                            finish();
                        }

                        @Override
                        public void onFailed(String errMessage) {
                            showShortToast("工单处理失败" + errMessage);
                        }
                    });
                    return;
                }

                //离线下
                item.isNeedUpload = true;
                // Offline, the local status is derived from the handling type: 7 becomes status 7;
                // 9 becomes status 11 unless the order type is 4; 11 becomes status 11; everything
                // else becomes status 5. For example, handleType 9 with type 4 falls through to
                // status 5.
                if(item.handleType == 7){
                    item.status = 7;
                } else if(item.handleType == 9 && item.type != 4){
                    item.status = 11;
                }else if(item.handleType == 11){
                    item.status = 11;
                } else {
                    item.status = 5;
                }

                // The order is saved with isNeedUpload set, so the stored record is marked for
                // upload once a connection exists.
                DBUtil.insertOrReplaceOrderInfo(item);
                EventBusUtil.post("/app/workSheet/saveWorkSheetHandle");
                showShortToast("工单离线处理成功 联网自动上传");
                finish();
                break;
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so all empty required rows are
     * marked red at once. Values that pass are copied into item even when another check fails.
     */
    private boolean verifyInputData() {
        boolean verify = true;
        String sType = tvHandleType.getText().toString();
        String description = etHandleDescription.getText().toString();

        // The handle-type text is set in onInit, so this check fails only if that text view ends
        // up empty.
        if (TextUtils.isEmpty(sType)) {
            llHandleType.setBackgroundResource(R.drawable.red_line_bg);
            verify = false;
        }

        // Handling types 2 and 3 show the leader row, so a leader must have been picked for them.
        if (item.handleType == 2
                || item.handleType == 3) {
            String s = tvHandleLeader.getText().toString();
            if (TextUtils.isEmpty(s)) {
                llHandleLeader.setBackgroundResource(R.drawable.red_line_bg);
                verify = false;
            }
        }

        // Type 7 rows depend on the overhaul flag. Flag 1 requires duration, person, content,
        // spare parts and delay reason. Any other flag requires the days field and a delay reason.
        // In both cases the description is required only for delay reason 3.
        if(item.handleType == 7){
            if(item.overhaulFlag == 1){
                // With flag 1 the days row is hidden, so days are fixed at 1 here.
                item.overhaulDays = 1;
                String duration = etHandleOverhaulDuration.getText().toString();
                String man = etHandleOverhaulMan.getText().toString();
                String content = etHandleOverhaulContent.getText().toString();
                String spareParts = tvHandleSparePartsPrepare.getText().toString();
                String delayReason = tvHandleDelayReasonType.getText().toString();

                if (TextUtils.isEmpty(duration)) {
                    llHandleOverhaulDuration.setBackgroundResource(R.drawable.red_line_bg);
                    verify = false;
                }else{
                    item.overhaulDuration = duration;
                }
                if (TextUtils.isEmpty(man)) {
                    etHandleOverhaulMan.setBackgroundResource(R.drawable.red_line_bg);
                    verify = false;
                }else {
                    item.overhaulMan = man;
                }
                if (TextUtils.isEmpty(content)) {
                    etHandleOverhaulContent.setBackgroundResource(R.drawable.red_line_bg);
                    verify = false;
                }else{
                    item.overhaulContent = content;
                }
                // Spare parts and delay reason are checked only through their displayed text;
                // their item fields were already set by the dialog callbacks.
                if (TextUtils.isEmpty(spareParts)) {
                    llHandleSparePartsPrepare.setBackgroundResource(R.drawable.red_line_bg);
                    verify = false;
                }
                if (TextUtils.isEmpty(delayReason)) {
                    llHandleDelayReasonType.setBackgroundResource(R.drawable.red_line_bg);
                    verify = false;
                }

                // The description is required only for delay reason 3. In every other case it is
                // copied into handleDescription, even if it is empty.
                if (item.delayReasonType == 3 && TextUtils.isEmpty(description)) {
                    etHandleDescription.setBackgroundResource(R.drawable.red_line_bg);
                    verify = false;
                }else {
                    item.handleDescription = description;
                }
            }else{
                // Flag not 1: the days text is only checked for being non-empty here; submit
                // parses it into item.overhaulDays.
                String delayReason = tvHandleDelayReasonType.getText().toString();
                String etDay = etHandleOverhaulDays.getText().toString();
                if (item.delayReasonType == 3 && TextUtils.isEmpty(description)) {
                    etHandleDescription.setBackgroundResource(R.drawable.red_line_bg);
                    verify = false;
                }
                if(TextUtils.isEmpty(etDay)){
                    etHandleOverhaulDays.setBackgroundResource(R.drawable.red_line_bg);
                    verify = false;
                }
                if(TextUtils.isEmpty(delayReason)){
                    llHandleDelayReasonType.setBackgroundResource(R.drawable.red_line_bg);
                    verify = false;
                }
            }
        }else{
            // Any handling type other than 7 requires the description, matching the rows that
            // handleViewShowStatus leaves visible for those types.
            if (TextUtils.isEmpty(description)) {
                etHandleDescription.setBackgroundResource(R.drawable.red_line_bg);
                verify = false;
            }
        }

        // True only if no check above cleared the flag.
        return verify;
    }

    /**
     * Sets the visibility of every optional row for a handling type. Each case sets all rows, so
     * switching types never leaves rows from the previous type showing. Codes not listed leave the
     * rows as they were.
     */
    private void handleViewShowStatus(int code) {
        switch (code) {
            // Type 4 shows only the description row.
            case 4:
                llHandleDescriptionTitle.setVisibility(View.VISIBLE);
                etHandleDescription.setVisibility(View.VISIBLE);
                llHandleLeaderTitle.setVisibility(View.GONE);
                llHandleLeader.setVisibility(View.GONE);
                llHandleOverhaulFlagTitle.setVisibility(View.GONE);
                llHandleOverhaulFlag.setVisibility(View.GONE);
                llHandleOverhaulDaysTitle.setVisibility(View.GONE);
                etHandleOverhaulDays.setVisibility(View.GONE);
                llHandleOverhaulDurationTitle.setVisibility(View.GONE);
                llHandleOverhaulDuration.setVisibility(View.GONE);
                llHandleSparePartsPrepareTitle.setVisibility(View.GONE);
                llHandleSparePartsPrepare.setVisibility(View.GONE);
                llHandleOverhaulManTitle.setVisibility(View.GONE);
                etHandleOverhaulMan.setVisibility(View.GONE);
                llHandleOverhaulContentTitle.setVisibility(View.GONE);
                etHandleOverhaulContent.setVisibility(View.GONE);
                llHandleDelayReasonTypeTitle.setVisibility(View.GONE);
                llHandleDelayReasonType.setVisibility(View.GONE);
                break;
            // Type 2 shows the description and the leader picker, titled for choosing a report
            // leader.
            case 2:
                llHandleDescriptionTitle.setVisibility(View.VISIBLE);
                etHandleDescription.setVisibility(View.VISIBLE);
                llHandleLeaderTitle.setVisibility(View.VISIBLE);
                tvHandleLeaderTitle.setText("选择上报负责人");
                llHandleLeader.setVisibility(View.VISIBLE);
                tvHandleLeader.setHint("请选择");
                llHandleOverhaulFlagTitle.setVisibility(View.GONE);
                llHandleOverhaulFlag.setVisibility(View.GONE);
                llHandleOverhaulDaysTitle.setVisibility(View.GONE);
                etHandleOverhaulDays.setVisibility(View.GONE);
                llHandleOverhaulDurationTitle.setVisibility(View.GONE);
                llHandleOverhaulDuration.setVisibility(View.GONE);
                llHandleSparePartsPrepareTitle.setVisibility(View.GONE);
                llHandleSparePartsPrepare.setVisibility(View.GONE);
                llHandleOverhaulManTitle.setVisibility(View.GONE);
                etHandleOverhaulMan.setVisibility(View.GONE);
                llHandleOverhaulContentTitle.setVisibility(View.GONE);
                etHandleOverhaulContent.setVisibility(View.GONE);
                llHandleDelayReasonTypeTitle.setVisibility(View.GONE);
                llHandleDelayReasonType.setVisibility(View.GONE);
                break;
            // Type 3 uses the same leader picker row as type 2, relabelled for choosing a transfer
            // person.
            case 3:
                llHandleDescriptionTitle.setVisibility(View.VISIBLE);
                etHandleDescription.setVisibility(View.VISIBLE);
                llHandleLeaderTitle.setVisibility(View.VISIBLE);
                tvHandleLeaderTitle.setText("选择转办人");
                llHandleLeader.setVisibility(View.VISIBLE);
                tvHandleLeader.setHint("请选择转办人");
                llHandleOverhaulFlagTitle.setVisibility(View.GONE);
                llHandleOverhaulFlag.setVisibility(View.GONE);
                llHandleOverhaulDaysTitle.setVisibility(View.GONE);
                etHandleOverhaulDays.setVisibility(View.GONE);
                llHandleOverhaulDurationTitle.setVisibility(View.GONE);
                llHandleOverhaulDuration.setVisibility(View.GONE);
                llHandleSparePartsPrepareTitle.setVisibility(View.GONE);
                llHandleSparePartsPrepare.setVisibility(View.GONE);
                llHandleOverhaulManTitle.setVisibility(View.GONE);
                etHandleOverhaulMan.setVisibility(View.GONE);
                llHandleOverhaulContentTitle.setVisibility(View.GONE);
                etHandleOverhaulContent.setVisibility(View.GONE);
                llHandleDelayReasonTypeTitle.setVisibility(View.GONE);
                llHandleDelayReasonType.setVisibility(View.GONE);
                break;
            // All type 7 rows are shown first and then narrowed by handleDelayShowStatus(0). So
            // switching to type 7 always starts from the flag-0 layout, whatever flag was picked
            // before.
            case 7:
                llHandleDescriptionTitle.setVisibility(View.VISIBLE);
                etHandleDescription.setVisibility(View.VISIBLE);
                llHandleLeaderTitle.setVisibility(View.GONE);
                llHandleLeader.setVisibility(View.GONE);
                llHandleOverhaulFlagTitle.setVisibility(View.VISIBLE);
                llHandleOverhaulFlag.setVisibility(View.VISIBLE);
                llHandleOverhaulDaysTitle.setVisibility(View.VISIBLE);
                etHandleOverhaulDays.setVisibility(View.VISIBLE);
                llHandleOverhaulDurationTitle.setVisibility(View.VISIBLE);
                llHandleOverhaulDuration.setVisibility(View.VISIBLE);
                llHandleSparePartsPrepareTitle.setVisibility(View.VISIBLE);
                llHandleSparePartsPrepare.setVisibility(View.VISIBLE);
                llHandleOverhaulManTitle.setVisibility(View.VISIBLE);
                etHandleOverhaulMan.setVisibility(View.VISIBLE);
                llHandleOverhaulContentTitle.setVisibility(View.VISIBLE);
                etHandleOverhaulContent.setVisibility(View.VISIBLE);
                llHandleDelayReasonTypeTitle.setVisibility(View.VISIBLE);
                llHandleDelayReasonType.setVisibility(View.VISIBLE);
                // Must run after the full show above, since it hides the duration, spare-parts,
                // person and content rows again.
                handleDelayShowStatus(0);
                break;
            // Types 9 and 11 show only the description row, the same as type 4.
            case 9:
                llHandleDescriptionTitle.setVisibility(View.VISIBLE);
                etHandleDescription.setVisibility(View.VISIBLE);
                llHandleLeaderTitle.setVisibility(View.GONE);
                llHandleLeader.setVisibility(View.GONE);
                llHandleOverhaulFlagTitle.setVisibility(View.GONE);
                llHandleOverhaulFlag.setVisibility(View.GONE);
                llHandleOverhaulDaysTitle.setVisibility(View.GONE);
                etHandleOverhaulDays.setVisibility(View.GONE);
                llHandleOverhaulDurationTitle.setVisibility(View.GONE);
                llHandleOverhaulDuration.setVisibility(View.GONE);
                llHandleSparePartsPrepareTitle.setVisibility(View.GONE);
                llHandleSparePartsPrepare.setVisibility(View.GONE);
                llHandleOverhaulManTitle.setVisibility(View.GONE);
                etHandleOverhaulMan.setVisibility(View.GONE);
                llHandleOverhaulContentTitle.setVisibility(View.GONE);
                etHandleOverhaulContent.setVisibility(View.GONE);
                llHandleDelayReasonTypeTitle.setVisibility(View.GONE);
                llHandleDelayReasonType.setVisibility(View.GONE);
                break;
            case 11:
                llHandleDescriptionTitle.setVisibility(View.VISIBLE);
                etHandleDescription.setVisibility(View.VISIBLE);
                llHandleLeaderTitle.setVisibility(View.GONE);
                llHandleLeader.setVisibility(View.GONE);
                llHandleOverhaulFlagTitle.setVisibility(View.GONE);
                llHandleOverhaulFlag.setVisibility(View.GONE);
                llHandleOverhaulDaysTitle.setVisibility(View.GONE);
                etHandleOverhaulDays.setVisibility(View.GONE);
                llHandleOverhaulDurationTitle.setVisibility(View.GONE);
                llHandleOverhaulDuration.setVisibility(View.GONE);
                llHandleSparePartsPrepareTitle.setVisibility(View.GONE);
                llHandleSparePartsPrepare.setVisibility(View.GONE);
                llHandleOverhaulManTitle.setVisibility(View.GONE);
                etHandleOverhaulMan.setVisibility(View.GONE);
                llHandleOverhaulContentTitle.setVisibility(View.GONE);
                etHandleOverhaulContent.setVisibility(View.GONE);
                llHandleDelayReasonTypeTitle.setVisibility(View.GONE);
                llHandleDelayReasonType.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 延期方式
     */
    private void handleDelayShowStatus(int code) {
        // Sets the type 7 rows for an overhaul flag. The rows it shows match what verifyInputData
        // requires for that flag, and codes other than 0 and 1 change nothing.
        switch (code) {
            // Flag 0 shows the days field and delay reason and hides the detailed overhaul rows.
            case 0:
                llHandleDescriptionTitle.setVisibility(View.VISIBLE);
                etHandleDescription.setVisibility(View.VISIBLE);
                llHandleLeaderTitle.setVisibility(View.GONE);
                llHandleLeader.setVisibility(View.GONE);
                llHandleOverhaulFlagTitle.setVisibility(View.VISIBLE);
                llHandleOverhaulFlag.setVisibility(View.VISIBLE);
                llHandleOverhaulDaysTitle.setVisibility(View.VISIBLE);
                etHandleOverhaulDays.setVisibility(View.VISIBLE);
                llHandleOverhaulDurationTitle.setVisibility(View.GONE);
                llHandleOverhaulDuration.setVisibility(View.GONE);
                llHandleSparePartsPrepareTitle.setVisibility(View.GONE);
                llHandleSparePartsPrepare.setVisibility(View.GONE);
                llHandleOverhaulManTitle.setVisibility(View.GONE);
                etHandleOverhaulMan.setVisibility(View.GONE);
                llHandleOverhaulContentTitle.setVisibility(View.GONE);
                etHandleOverhaulContent.setVisibility(View.GONE);
                llHandleDelayReasonTypeTitle.setVisibility(View.VISIBLE);
                llHandleDelayReasonType.setVisibility(View.VISIBLE);
                break;
            // Flag 1 swaps the days field for the duration, spare parts, person and content rows,
            // and keeps the delay reason.
            case 1:
                llHandleDescriptionTitle.setVisibility(View.VISIBLE);
                etHandleDescription.setVisibility(View.VISIBLE);
                llHandleLeaderTitle.setVisibility(View.GONE);
                llHandleLeader.setVisibility(View.GONE);
                llHandleOverhaulFlagTitle.setVisibility(View.VISIBLE);
                llHandleOverhaulFlag.setVisibility(View.VISIBLE);
                llHandleOverhaulDaysTitle.setVisibility(View.GONE);
                etHandleOverhaulDays.setVisibility(View.GONE);
                llHandleOverhaulDurationTitle.setVisibility(View.VISIBLE);
                llHandleOverhaulDuration.setVisibility(View.VISIBLE);
                llHandleSparePartsPrepareTitle.setVisibility(View.VISIBLE);
                llHandleSparePartsPrepare.setVisibility(View.VISIBLE);
                llHandleOverhaulManTitle.setVisibility(View.VISIBLE);
                etHandleOverhaulMan.setVisibility(View.VISIBLE);
                llHandleOverhaulContentTitle.setVisibility(View.VISIBLE);
                etHandleOverhaulContent.setVisibility(View.VISIBLE);
                llHandleDelayReasonTypeTitle.setVisibility(View.VISIBLE);
                llHandleDelayReasonType.setVisibility(View.VISIBLE);
                break;
        }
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
}
