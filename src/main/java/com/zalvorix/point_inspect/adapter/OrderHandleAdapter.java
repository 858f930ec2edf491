/*
 * Draws the handling history of one order as a timeline. Each row gets connector lines, the
 * operator and action, a description, an optional time and a nested four-column image grid. Rows
 * with handleType 7 build their description from the OrderInfo given through setOrderInfo instead
 * of from the row's own text. setOrderInfo therefore has to be called before those rows bind, or
 * they fall back to item.description. Tapping an image opens ImageActivity with every image URL in
 * that row.
 */
package com.zalvorix.point_inspect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.library.utils.DateTimeUtils;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.FileInfo;
import com.zalvorix.point_inspect.bean.OrderHandleInfo;
import com.zalvorix.point_inspect.bean.OrderInfo;
import com.zalvorix.point_inspect.ui.ImageActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderHandleAdapter extends BaseQuickAdapter<OrderHandleInfo, BaseViewHolder> {
    private Activity mActivity;

    public void setOrderInfo(OrderInfo orderInfo) {
        // The order is kept by reference and used only when a row binds, so calling this later
        // only affects rows that bind afterwards.
        this.mOrderInfo = orderInfo;
    }

    private OrderInfo mOrderInfo;

    public OrderHandleAdapter(List<OrderHandleInfo> data, Activity context) {
        super(R.layout.item_order_handle, data);
        this.mActivity = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderHandleInfo item) {
        // The first row hides the line above it and the last row hides the line below it. With
        // three rows, row 0 shows only the lower line, row 1 shows both and row 2 shows only the
        // upper line. A single row takes the first branch and so keeps its lower line.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.v_line_up, false);
            helper.setVisible(R.id.v_line_down, true);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.v_line_up, true);
            helper.setVisible(R.id.v_line_down, false);
        } else {
            helper.setVisible(R.id.v_line_up, true);
            helper.setVisible(R.id.v_line_down, true);
        }
        // The acting operator's name takes priority; the assigned operator is shown only when it
        // is empty or null.
        if (!TextUtils.isEmpty(item.actOperatorName)) {
            helper.setText(R.id.tv_handle_title, item.actOperatorName + "   " + item.handleDesc + "工单");
        } else {
            helper.setText(R.id.tv_handle_title, item.operatorName + "   " + item.handleDesc + "工单");
        }
        //渲染详情
        if (item.handleType == 7 && mOrderInfo != null) {
            // Outside the overhaul plan (overhaulFlag other than 1) the row shows a delay summary;
            // in it (1) it shows the full overhaul plan. Reason codes 1 and 2 map to fixed texts and
            // any other code uses the free text, e.g. 0 days with code 2 gives "延迟时间0天 \n推迟原因无配件".
            if (mOrderInfo.overhaulFlag != 1) {
                String reason;
                if (mOrderInfo.delayReasonType == 1) {
                    reason = "停产";
                } else if (mOrderInfo.delayReasonType == 2) {
                    reason = "无配件";
                } else {
                    reason = mOrderInfo.delayReasonDescription;
                }
                helper.setText(R.id.tv_handle_description, "延迟时间" + mOrderInfo.overhaulDays + "天 \n推迟原因" + reason);
            } else {
                String reason;
                if (mOrderInfo.delayReasonType == 1) {
                    reason = "停产";
                } else if (mOrderInfo.delayReasonType == 2) {
                    reason = "无配件";
                } else {
                    reason = mOrderInfo.delayReasonDescription;
                }
                String sparePartsText;
                // A true sparePartsPrepare flag shows 有 and a false one shows 无.
                if (mOrderInfo.sparePartsPrepare) {
                    sparePartsText = "有";
                } else {
                    sparePartsText = "无";
                }
                helper.setText(R.id.tv_handle_description, "已纳入检修计划 " +
                        "\n检修工期" + mOrderInfo.overhaulDuration + "小时 " +
                        "\n备件准备情况" + sparePartsText +
                        "\n检修负责人" + mOrderInfo.overhaulMan +
                        "\n检修内容" + mOrderInfo.overhaulContent +
                        "\n推迟原因" + reason);
            }
        } else {
            helper.setText(R.id.tv_handle_description, item.description);
        }

        // handleTime is in epoch milliseconds, the unit Date.setTime takes. A value of zero or
        // less hides the time view with GONE, so it takes no space.
        if (item.handleTime > 0) {
            helper.setVisible(R.id.tv_handle_time, true);
            Date date = new Date();
            date.setTime(item.handleTime);
            helper.setText(R.id.tv_handle_time, DateTimeUtils.getString_YMD_HMS(date));
        } else {
            helper.setGone(R.id.tv_handle_time, false);
        }


        RecyclerView recyclerView = helper.itemView.findViewById(R.id.rv_images);
        // A new grid and adapter are built on every bind, so a recycled row never keeps the
        // previous row's images.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        OrderImageAdapter orderImageAdapter = new OrderImageAdapter();
        orderImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer gets every URL in the clicked row's grid as a JSON array in "p0",
                // with the tapped index in "p1" to open on.
                List<FileInfo> list = adapter.getData();
                List<String> images = new ArrayList<>();
                for (FileInfo model : list) {
                    images.add(model.url);
                }
                Intent intent = new Intent(mContext, ImageActivity.class);
                intent.putExtra("p0", JSON.toJSONString(images));
                intent.putExtra("p1", position);
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(orderImageAdapter);
        // The images are set after the click listener is attached, from this row's own files.
        orderImageAdapter.setNewData(item.files);
    }

}
