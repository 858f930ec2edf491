/*
 * Shows the details of a completed inspection task read from the local database, with its photos
 * in a three-column grid. onInit binds the views, takes the task id from the saved state or the
 * intent, queries the task and fills the text fields, then hands the parsed photo list to the
 * adapter, whose cells are drawn by convertItem. The id is the only saved state; it is stored
 * under key p0 so a recreated activity can query the same task again.
 */
package com.zalvorix.point_inspect.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.library.base.BaseRecyclerActivity;
import com.zalvorix.library.contract.IDefaultRecyclerAdapter;
import com.zalvorix.library.utils.DateTimeUtils;
import com.zalvorix.library.view.RatioImageView;
import com.zalvorix.point_inspect.Constant;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.util.DBUtil;

public class CompletedActivity extends BaseRecyclerActivity<String> implements IDefaultRecyclerAdapter<String> {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_section)
    TextView tvSection;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_person_execute)
    TextView tvPersonExecute;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.tv_order_describe)
    TextView tvOrderDescribe;
    @BindView(R.id.tv_inspect)
    TextView tvInspect;

    private String id;
    private PointTask item;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key as the intent extra, so onInit reads both sources the same way.
        outState.putString("p0", id);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        bindContentView(R.layout.activity_completed);
        // Binding must follow bindContentView, since each required view is looked up in the
        // inflated layout and a missing one makes the bind fail.
        ButterKnife.bind(this);

        setTitleBarColor(Color.WHITE);
        setUpIcon(R.mipmap.ic_arrow_left_dark);
        setDownIcon(R.mipmap.ic_index_checked);
        setTitleTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
        setTitle("详情");

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        // Passing this lets the activity's bindItemView and convertItem build each photo cell.
        initRecycler(layoutManager, null, recyclerContract.getAdapter(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any tap opens the image viewer with the whole photo list as a JSON string; the
                // tapped position is not passed.
                advance(ImageActivity.class, JSON.toJSONString(mAdapter.getData()));
            }
        });

        if (savedInstanceState == null) {
            id = getIntent().getStringExtra("p0");
        } else {
            id = savedInstanceState.getString("p0");
        }

        item = DBUtil.queryItemById(id);
        // If no task matches the id, only a toast appears and the fields are left unset.
        if (item == null) {
            showShortToast("数据错误");
            return;
        }

        // 1 = department, 2 = device, 3 = component
        String typeName;
        // checkType picks which name and code pair fills tvName and tvCode; an unrecognised type
        // only sets the type label and leaves those two fields unset.
        switch (item.checkType) {
            case Constant.CHECK_TYPE_DEPARTMENT:
                typeName = "部门";
                tvName.setText(item.departmentName);
                tvCode.setText(item.departmentId);
                break;
            case Constant.CHECK_TYPE_DEVICE:
                typeName = "设备";
                tvName.setText(item.deviceName);
                tvCode.setText(item.deviceCode);
                break;
            case Constant.CHECK_TYPE_COMPONENT:
                typeName = "部件";
                tvName.setText(item.componentName);
                tvCode.setText(item.componentCode);

                break;
            default:
                typeName = "未知";
                break;
        }
        tvType.setText(typeName);
        tvInspect.setText(item.checkContent);
        tvSection.setText(item.departmentName);
        tvPersonExecute.setText(item.operatorName);
        tvTime.setText(DateTimeUtils.getString_YMD_HM(item.submitTime));
        tvResult.setText(item.checkResultName);
        tvDescribe.setText(item.checkSubmitContent);
        // pictureList holds a JSON array of strings, each later given to Glide as an image source.
        mAdapter.setNewData(JSON.parseArray(item.pictureList, String.class));
        tvOrderDescribe.setText(item.description);
        String temp = TextUtils.isEmpty(item.workSheetPriorityName) ? "" : item.workSheetPriorityName;
        // Priority name and leader name are stacked on two lines, with empty text for a missing
        // value; e.g. a priority of Urgent and no leader shows Urgent followed by a blank line.
        tvPriority.setText(temp + "\n" + (TextUtils.isEmpty(item.leaderName) ? "" : item.leaderName));

    }

    @Override
    public void down() {
        super.down();
        // The screen is closed after the base class has handled the event.
        finish();
    }

    @Override
    protected void loadData() {
        super.loadData();

    }

    @Override
    public RecyclerView bindRecyclerView() {
        return recycler;
    }

    @Override
    public int bindItemView() {
        return R.layout.item_image;
    }

    @Override
    public void convertItem(BaseViewHolder helper, String item) {
        // The shared image item layout's delete icon is given setGone with false, and Glide loads
        // the string into the photo view tied to this activity.
        helper.setGone(R.id.iv_delete, false);
        RatioImageView photoView = helper.getView(R.id.iv_photo);
        Glide.with(mActivity).load(item).into(photoView);
    }
}
